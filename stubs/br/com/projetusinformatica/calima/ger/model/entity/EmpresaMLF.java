/* Stand-in for the host ERP's EmpresaMLF entity (a company's MLF configuration): the module only checks that it exists. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class EmpresaMLF {

	@Id
	private Long id;
}
