/*
 * Runs JPQL reports over one company's service invoices in a date range and turns each row into a
 * DTO through a constructor expression. Outgoing services (SaidaServico joined to saida) are split
 * by taker kind: cpf only, cnpj only, or an address abroad. They are also split by whether
 * codigoObra is set. Incoming services (EntradaServico joined to entrada) are split by whether the
 * provider has an address abroad, or by codigoObra. Every method builds its query string, binds
 * :empresa, :dtInicial and :dtFinal through the shared name constants, plus :exterior where the
 * address subquery is appended, and returns getResultList. No field holds per-call state, so the
 * methods may be called in any order.
 */
package br.com.prisanor.gissonline.dao;

import br.com.projetusinformatica.calima.ger.model.dao.BasicDAO;
import br.com.projetusinformatica.calima.ger.model.entity.Empresa;
import br.com.prisanor.gissonline.registro.ServicoPrestadoPessoaFisica;
import br.com.prisanor.gissonline.registro.ServicoPrestadoPessoaJuridica;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorForaPais;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaFisicaComObra;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaFisicaSemObra;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaJuridicaComObra;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaJuridicaSemObra;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorForaPaisComNota;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorNoPaisComNota;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorNoPaisComNotaComObra;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorNoPaisComNotaSemObra;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Spring registers this class as a repository bean; every query runs through the entity manager
 * that getEntityManager, inherited from BasicDAO, supplies.
 */
@Repository
public class GissOnlineDAO extends BasicDAO {

	/**
	 * These names must match the :empresa, :dtInicial and :dtFinal placeholders in every query
	 * string, and :exterior in the queries that tell foreign from domestic forcli, or setParameter
	 * throws.
	 */
	private static final String EMP = "empresa";
	private static final String DTI = "dtInicial";
	private static final String DTF = "dtFinal";
	/**
	 * Only the three methods that append FORCLI_EXTERIOR bind this name, and each binds it to
	 * true.
	 */
	private static final String EXT = "exterior";
	/**
	 * A forcli is abroad when one of its addresses has a UF marked exterior.
	 */
	private static final String FORCLI_EXTERIOR = " EXISTS (SELECT endereco FROM forcli.enderecos AS endereco WHERE endereco.uf.exterior = :exterior)";

	/**
	 * Outgoing services whose taker has a cpf and no cnpj. For example, a forcli with cpf set and
	 * cnpj null lands here, one with cpf null and cnpj set lands in
	 * findServicoPrestadoPessoaJuridica, and one with both or neither lands in neither. Inner
	 * joins drop lines lacking saida, empresa, servico or forcli; the left joins keep lines
	 * without serie or classificacaoServico and pass null for serie.abreviacao or codigoAtividade.
	 */
	public List<ServicoPrestadoPessoaFisica> findServicoPrestadoPessoaFisica(Empresa empresa,
			Date dtInicial, Date dtFinal) {
		// SELECT NEW needs the fully qualified class name, which getName gives. The DTO must have
		// a constructor taking these ten values in exactly this order with compatible types, or
		// creating the query fails.
		String classPath = ServicoPrestadoPessoaFisica.class.getName();
		// Both date bounds are inclusive, so a note issued on the dtFinal day is kept; if
		// dtEmissao carries a time of day and dtFinal is at midnight, later notes that day fall
		// outside.
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.numeroFinal, saida.dtEmissao, ")
			.append("saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, forcli, saida.uf, empresa )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida ")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND forcli.cpf IS NOT NULL")
			.append(" AND forcli.cnpj IS NULL").toString();

		// empresa must not be null because getId is called on it, and rows match on
		// saida.empresa.id against that id. getResultList returns an empty list when nothing
		// matches.
		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.getResultList();
	}

	/**
	 * Same select list, joins and date range as the cpf query, with the test inverted: only takers
	 * with a cnpj and no cpf, so the two results never share a row.
	 */
	public List<ServicoPrestadoPessoaJuridica> findServicoPrestadoPessoaJuridica(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoPrestadoPessoaJuridica.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.numeroFinal, saida.dtEmissao, ")
			.append("  saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, forcli, saida.uf, empresa )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida ")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND forcli.cpf IS NULL")
			.append(" AND forcli.cnpj IS NOT NULL").toString();

		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.getResultList();
	}

	/**
	 * Same select list and conditions as findServicoTomadoPrestadorForaPaisComNota, but only for
	 * providers that are not abroad.
	 */
	public List<ServicoTomadoPrestadorNoPaisComNota> findServicoTomadoPrestadorNoPaisComNota(Empresa empresa, Date dtInicial, Date dtFinal) {
		// Incoming services: the joins start from EntradaServico and entrada, and the select list
		// has no numeroFinal, so this DTO constructor takes nine values. No cpf or cnpj test is
		// made.
		String classPath = ServicoTomadoPrestadorNoPaisComNota.class.getName();
		// The last append yields " AND NOT EXISTS (...)"; the leading space in FORCLI_EXTERIOR
		// keeps it apart from NOT. NOT EXISTS keeps a forcli only when none of its addresses has
		// an exterior UF, so a forcli with no addresses passes too.
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(entrada.numeroInt, serie.abreviacao, entrada.dtEmissao, ")
			.append("  entrada.tipoInt, e.vrTotal, classificacaoServico.codigoAtividade, forcli, entrada.uf, empresa )")
			.append(" FROM EntradaServico AS e ")
			.append(" INNER JOIN e.entrada AS entrada ")
			.append(" INNER JOIN entrada.empresa AS empresa ")
			.append(" INNER JOIN e.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN entrada.forcli AS forcli ")
			.append(" LEFT JOIN entrada.serie AS serie WHERE")
			.append(" entrada.empresa.id = :empresa ")
			.append(" AND entrada.dtEmissao >= :dtInicial ")
			.append(" AND entrada.dtEmissao <= :dtFinal ")
			.append(" AND NOT").append(FORCLI_EXTERIOR).toString();

		// EXT is bound to true, so the subquery looks for an address whose UF has exterior true;
		// without this binding the query, which contains :exterior, cannot run.
		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.setParameter(EXT, true)
				.getResultList();
	}

	/**
	 * Same joins and conditions as findServicoTomadoPrestadorNoPaisComNota, but only for providers
	 * abroad.
	 */
	public List<ServicoTomadoPrestadorForaPaisComNota> findServicoTomadoPrestadorForaPaisComNota(Empresa empresa,  Date dtInicial, Date dtFinal) {
		// A forcli with one exterior address and one domestic address counts as abroad here. It is
		// left out of findServicoTomadoPrestadorNoPaisComNota, so for the same range the two lists
		// split the rows with none in both.
		String classPath = ServicoTomadoPrestadorForaPaisComNota.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(entrada.numeroInt, serie.abreviacao, entrada.dtEmissao, ")
			.append("  entrada.tipoInt, e.vrTotal, classificacaoServico.codigoAtividade, forcli, entrada.uf, empresa )")
			.append(" FROM EntradaServico AS e ")
			.append(" INNER JOIN e.entrada AS entrada ")
			.append(" INNER JOIN entrada.empresa AS empresa ")
			.append(" INNER JOIN e.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN entrada.forcli AS forcli ")
			.append(" LEFT JOIN entrada.serie AS serie WHERE")
			.append(" entrada.empresa.id = :empresa ")
			.append(" AND entrada.dtEmissao >= :dtInicial ")
			.append(" AND entrada.dtEmissao <= :dtFinal ")
			.append(" AND").append(FORCLI_EXTERIOR).toString();

		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.setParameter(EXT, true)
				.getResultList();
	}

	/**
	 * There is no condition on forcli.cpf or forcli.cnpj here; only takers abroad are returned.
	 */
	public List<ServicoPrestadoTomadorForaPais> findServicoPrestadoTomadorForaPais(Empresa empresa, Date dtInicial, Date dtFinal) {
		// The select list drops numeroFinal and adds saida.observacao between forcli and saida.uf,
		// giving ten constructor arguments in that order. A taker abroad that also has a cpf or a
		// cnpj can also show up in the person-type lists, which check no addresses.
		String classPath = ServicoPrestadoTomadorForaPais.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.dtEmissao, ")
			.append("  saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, forcli, saida.observacao, saida.uf, empresa )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida ")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND").append(FORCLI_EXTERIOR).toString();

		// Like the incoming queries that use FORCLI_EXTERIOR, this binds EXT to true so that
		// EXISTS finds an exterior address.
		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.setParameter(EXT, true)
				.getResultList();
	}

	/**
	 * Outgoing services with no codigoObra and a cpf-only taker. Here s.vrISSBase comes right
	 * after codigoAtividade and before forcli, eleven arguments in all. In the cnpj variant it
	 * comes last, so each DTO constructor follows its own order.
	 */
	public List<ServicoPrestadoTomadorPessoaFisicaSemObra> findServicoPrestadoTomadorPessoaFisicaSemObra(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoPrestadoTomadorPessoaFisicaSemObra.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.numeroFinal, saida.dtEmissao, ")
			.append("  saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, s.vrISSBase, forcli, saida.uf, empresa )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND s.codigoObra IS NULL ")
			.append(" AND forcli.cpf IS NOT NULL")
			.append(" AND forcli.cnpj IS NULL").toString();

		// Binds only the three shared names, since this query text has no :exterior.
		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.getResultList();
	}

	/**
	 * Outgoing services with no codigoObra and a cnpj-only taker; s.vrISSBase is the last of
	 * eleven constructor arguments, after empresa.
	 */
	public List<ServicoPrestadoTomadorPessoaJuridicaSemObra> findServicoPrestadoTomadorPessoaJuridicaSemObra(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoPrestadoTomadorPessoaJuridicaSemObra.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.numeroFinal, saida.dtEmissao, ")
			.append("  saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, forcli, saida.uf, empresa, s.vrISSBase )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND s.codigoObra IS NULL ")
			.append(" AND forcli.cpf IS NULL")
			.append(" AND forcli.cnpj IS NOT NULL").toString();

		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.getResultList();
		}

	/**
	 * Incoming services with no codigoObra, with e.vrISSBase as the tenth argument. No
	 * FORCLI_EXTERIOR clause is appended and :exterior is not bound, so providers come in whatever
	 * their address UF. Those abroad can also appear in findServicoTomadoPrestadorForaPaisComNota.
	 */
	public List<ServicoTomadoPrestadorNoPaisComNotaSemObra> findServicoTomadoPrestadorNoPaisComNotaSemObra(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoTomadoPrestadorNoPaisComNotaSemObra.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(entrada.numeroInt, serie.abreviacao, entrada.dtEmissao, ")
			.append("  entrada.tipoInt, e.vrTotal, classificacaoServico.codigoAtividade, forcli, entrada.uf, empresa, e.vrISSBase)")
			.append(" FROM EntradaServico AS e ")
			.append(" INNER JOIN e.entrada AS entrada ")
			.append(" INNER JOIN entrada.empresa AS empresa ")
			.append(" INNER JOIN e.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN entrada.forcli AS forcli ")
			.append(" LEFT JOIN entrada.serie AS serie WHERE")
			.append(" entrada.empresa.id = :empresa ")
			.append(" AND entrada.dtEmissao >= :dtInicial ")
			.append(" AND entrada.dtEmissao <= :dtFinal ")
			.append(" AND e.codigoObra IS NULL ").toString();

		return getEntityManager()
			.createQuery(jpql)
			.setParameter(EMP, empresa.getId())
			.setParameter(DTI, dtInicial)
			.setParameter(DTF, dtFinal)
			.getResultList();
	}

	/**
	 * The select list puts saida.uf before forcli, the reverse of every other method here, and
	 * ends with s.codigoObra, twelve arguments in all. The DTO constructor must take uf before
	 * forcli to match.
	 */
	public List<ServicoPrestadoTomadorPessoaFisicaComObra> findServicoPrestadoTomadorPessoaFisicaComObra(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoPrestadoTomadorPessoaFisicaComObra.class.getName();
		// With codigoObra IS NOT NULL here and IS NULL in
		// findServicoPrestadoTomadorPessoaFisicaSemObra, the two queries split the cpf-only lines
		// of the range with no row in both.
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.numeroFinal, saida.dtEmissao, ")
			.append("  saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, s.vrISSBase, saida.uf, forcli, empresa, s.codigoObra )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND s.codigoObra IS NOT NULL ")
			.append(" AND forcli.cpf IS NOT NULL")
			.append(" AND forcli.cnpj IS NULL").toString();

		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.getResultList();
	}

	/**
	 * Outgoing services with a codigoObra and a cnpj-only taker; s.vrISSBase and s.codigoObra are
	 * the last two of twelve arguments. Together with the SemObra variant it takes each cnpj-only
	 * line of the range exactly once.
	 */
	public List<ServicoPrestadoTomadorPessoaJuridicaComObra> findServicoPrestadoTomadorPessoaJuridicaComObra(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoPrestadoTomadorPessoaJuridicaComObra.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(saida.numeroInt, serie.abreviacao, saida.numeroFinal, saida.dtEmissao, ")
			.append("saida.tipoInt, s.vrTotal, classificacaoServico.codigoAtividade, forcli, saida.uf, empresa, s.vrISSBase, s.codigoObra )")
			.append(" FROM SaidaServico AS s ")
			.append(" INNER JOIN s.saida AS saida")
			.append(" INNER JOIN saida.empresa AS empresa ")
			.append(" INNER JOIN s.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN saida.forcli AS forcli ")
			.append(" LEFT JOIN saida.serie AS serie WHERE ")
			.append(" saida.empresa.id = :empresa ")
			.append(" AND saida.dtEmissao >= :dtInicial ")
			.append(" AND saida.dtEmissao <= :dtFinal ")
			.append(" AND s.codigoObra IS NOT NULL ")
			.append(" AND forcli.cpf IS NULL")
			.append(" AND forcli.cnpj IS NOT NULL").toString();

		return getEntityManager()
				.createQuery(jpql)
				.setParameter(EMP, empresa.getId())
				.setParameter(DTI, dtInicial)
				.setParameter(DTF, dtFinal)
				.getResultList();
	}

	/**
	 * Incoming counterpart of findServicoTomadoPrestadorNoPaisComNotaSemObra: same joins, but
	 * codigoObra must be set. e.vrISSBase and e.codigoObra are the tenth and eleventh arguments.
	 * As there, no address test is made and :exterior is not bound.
	 */
	public List<ServicoTomadoPrestadorNoPaisComNotaComObra> findServicoTomadoPrestadorNoPaisComNotaComObra(Empresa empresa, Date dtInicial, Date dtFinal) {
		String classPath = ServicoTomadoPrestadorNoPaisComNotaComObra.class.getName();
		String jpql = new StringBuilder("SELECT NEW ").append(classPath)
			.append("(entrada.numeroInt, serie.abreviacao, entrada.dtEmissao, ")
			.append("  entrada.tipoInt, e.vrTotal, classificacaoServico.codigoAtividade, forcli, entrada.uf, empresa, ")
			.append("  e.vrISSBase, e.codigoObra )")
			.append(" FROM EntradaServico AS e ")
			.append(" INNER JOIN e.entrada AS entrada ")
			.append(" INNER JOIN entrada.empresa AS empresa ")
			.append(" INNER JOIN e.servico AS servico ")
			.append(" LEFT JOIN servico.classificacaoServico AS classificacaoServico ")
			.append(" INNER JOIN entrada.forcli AS forcli ")
			.append(" LEFT JOIN entrada.serie AS serie WHERE")
			.append(" entrada.empresa.id = :empresa ")
			.append(" AND entrada.dtEmissao >= :dtInicial ")
			.append(" AND entrada.dtEmissao <= :dtFinal ")
			.append(" AND e.codigoObra IS NOT NULL ").toString();

		// Each call builds and creates a fresh query from the string, so no parameter or result
		// carries over between calls.
		return getEntityManager()
			.createQuery(jpql)
			.setParameter(EMP, empresa.getId())
			.setParameter(DTI, dtInicial)
			.setParameter(DTF, dtFinal)
			.getResultList();
	}
}
