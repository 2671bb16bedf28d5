/* Stand-in for the host ERP's Empresa entity: only the fields the module's JPQL names and the getters it calls. */
package br.com.projetusinformatica.calima.ger.model.entity;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.OneToOne;

@Entity
public class Empresa {

	@Id
	private Long id;

	private String razaoSocial;

	@OneToMany(fetch = FetchType.EAGER)
	@OrderBy
	@JoinColumn(name = "empresa_id")
	private Set<Endereco> enderecos;

	@OneToOne
	private EmpresaMLF empresaMLF;

	public Long getId() {
		return id;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public Set<Endereco> getEnderecos() {
		return enderecos;
	}

	public EmpresaMLF getEmpresaMLF() {
		return empresaMLF;
	}
}
