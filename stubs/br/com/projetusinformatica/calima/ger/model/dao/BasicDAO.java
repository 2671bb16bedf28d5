/* Stand-in for the host ERP's DAO base class: the injected EntityManager and the lookup by id. */
package br.com.projetusinformatica.calima.ger.model.dao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public abstract class BasicDAO {

	@PersistenceContext
	private EntityManager entityManager;

	public EntityManager getEntityManager() {
		return entityManager;
	}

	public <T> T findByID(Class<T> classe, Object id) {
		return getEntityManager().find(classe, id);
	}
}
