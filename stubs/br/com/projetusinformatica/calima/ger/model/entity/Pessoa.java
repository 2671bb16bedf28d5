/* Stand-in for the host ERP's Pessoa type: the two getters the module calls on a Forcli. */
package br.com.projetusinformatica.calima.ger.model.entity;

public interface Pessoa {

	String getIe();

	String getCnpj();
}
