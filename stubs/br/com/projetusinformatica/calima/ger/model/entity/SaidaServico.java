/* Stand-in for the host ERP's SaidaServico entity, a service item of an issued invoice (sale): only the fields the module's JPQL names. */
package br.com.projetusinformatica.calima.ger.model.entity;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class SaidaServico {

	@Id
	private Long id;

	@ManyToOne
	private Saida saida;

	@ManyToOne
	private Servico servico;

	private BigDecimal vrTotal;

	private BigDecimal vrISSBase;

	private String codigoObra;
}
