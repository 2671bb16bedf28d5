/* Stand-in for the host ERP's EntradaServico entity, a service item of a received invoice (purchase): only the fields the module's JPQL names. */
package br.com.projetusinformatica.calima.ger.model.entity;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class EntradaServico {

	@Id
	private Long id;

	@ManyToOne
	private Entrada entrada;

	@ManyToOne
	private Servico servico;

	private BigDecimal vrTotal;

	private BigDecimal vrISSBase;

	private String codigoObra;
}
