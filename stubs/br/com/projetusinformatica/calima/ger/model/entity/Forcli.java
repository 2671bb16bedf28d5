/* Stand-in for the host ERP's Forcli entity (customer or supplier): only the fields the module's JPQL names and the getters it calls. */
package br.com.projetusinformatica.calima.ger.model.entity;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

@Entity
public class Forcli implements Pessoa {

	@Id
	private Long id;

	private String razaoSocial;

	private String cpf;

	private String cnpj;

	private String ie;

	@OneToMany(fetch = FetchType.EAGER)
	@OrderBy
	@JoinColumn(name = "forcli_id")
	private Set<Endereco> enderecos;

	public String getRazaoSocial() {
		return razaoSocial;
	}

	@Override
	public String getCnpj() {
		return cnpj;
	}

	@Override
	public String getIe() {
		return ie;
	}

	public Set<Endereco> getEnderecos() {
		return enderecos;
	}
}
