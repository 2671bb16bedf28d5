/* Stand-in for the host ERP's ClassificacaoServico entity: a service's activity code. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class ClassificacaoServico {

	@Id
	private Long id;

	private String codigoAtividade;
}
