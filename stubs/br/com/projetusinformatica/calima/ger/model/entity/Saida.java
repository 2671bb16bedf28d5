/* Stand-in for the host ERP's Saida entity, an issued invoice (sale): only the fields the module's JPQL names. */
package br.com.projetusinformatica.calima.ger.model.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Saida {

	@Id
	private Long id;

	private String numeroInt;

	private String numeroFinal;

	@Temporal(TemporalType.DATE)
	private Date dtEmissao;

	private Integer tipoInt;

	private String observacao;

	@ManyToOne
	private CepUF uf;

	@ManyToOne
	private Empresa empresa;

	@ManyToOne
	private Forcli forcli;

	@ManyToOne
	private Serie serie;
}
