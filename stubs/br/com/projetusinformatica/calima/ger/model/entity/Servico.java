/* Stand-in for the host ERP's Servico entity: a service and its classification. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Servico {

	@Id
	private Long id;

	@ManyToOne
	private ClassificacaoServico classificacaoServico;
}
