/*
 * Runs the GISS export end to end and checks the text it writes. Each test takes the export bean
 * from one Spring context, calls init to point it at a shared JUnit temporary folder, runs gerar
 * for a company, activity and period, and reads the written lines back to compare them with
 * fixed-layout expected text. The context and the folder are static and shared by every test, so
 * each test uses its own file name. Other tests cover the refusals (no MLF configuration, a period
 * with no movement), the path getters before and after init, a register handed straight to the
 * generator, and the D/F and S/N place rules of GissOnlineFunc.
 */
package br.com.prisanor.gissonline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.projetusinformatica.calima.ger.model.entity.CepUF;
import br.com.projetusinformatica.calima.ger.model.entity.Empresa;
import br.com.projetusinformatica.calima.mlf.model.enumerated.EnumAtividadeGiss;
import br.com.projetusinformatica.novelty2.commons.exception.InformationException;
import br.com.prisanor.gissonline.dao.GissOnlineDAO;
import br.com.prisanor.gissonline.dto.GissOnlineExportacaoParam;
import br.com.prisanor.gissonline.enumerado.LocalPrestacaoServicoEnum;
import br.com.prisanor.gissonline.enumerado.TipoNotaEnum;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorForaPaisSemNota;
import br.com.prisanor.gissonline.util.GissOnlineFunc;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import exemplo.GissOnlineExemplo;
import novelty.exception.NoveltyException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class GissOnlineExportacaoTest {

	/**
	 * A hundred blanks used to build padded fields. For example, substring(10) adds 90 blanks
	 * after a 10-character name, bringing it to 100 characters.
	 */
	private static final String BRANCOS = " ".repeat(100);

	@TempDir
	static Path pasta;

	/**
	 * Built once in criarContexto and closed in fecharContexto; every test takes its beans from
	 * it.
	 */
	private static AnnotationConfigApplicationContext contexto;

	@BeforeAll
	static void criarContexto() {
		// Loads the context with the SQL script that the expected lines and messages in these
		// tests rely on.
		contexto = GissOnlineExemplo.criarContexto("src/test/resources/dados.sql");
	}

	@AfterAll
	static void fecharContexto() {
		contexto.close();
	}

	/**
	 * The company is given only by id, and atividade is the enum's toInt value or null. The dates
	 * are dd/MM/yyyy texts parsed into the period bounds.
	 */
	private static GissOnlineExportacaoParam param(Long idEmpresa, Integer atividade, String dtInicial, String dtFinal) throws Exception {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		GissOnlineExportacaoParam param = new GissOnlineExportacaoParam();
		param.setIdEmpresa(idEmpresa);
		param.setAtividadeGissInt(atividade);
		param.setDtInicial(formato.parse(dtInicial));
		param.setDtFinal(formato.parse(dtFinal));
		return param;
	}

	/**
	 * init comes before gerar so the file is written at pasta/nome, which is then read back. The
	 * export must answer true.
	 */
	private static List<String> gerar(String nome, GissOnlineExportacaoParam param) throws Exception {
		GissOnlineExportacao exportacao = contexto.getBean(GissOnlineExportacao.class);
		exportacao.init(nome, pasta.toString());
		assertTrue(exportacao.gerar(param));
		return Files.readAllLines(pasta.resolve(nome));
	}

	/**
	 * Company 1 over a whole month, the period the first two tests' expected records come from.
	 */
	private static List<String> gerarNovembro(String nome, EnumAtividadeGiss atividade) throws Exception {
		return gerar(nome, param(1L, atividade.toInt(), "01/11/2026", "30/11/2026"));
	}

	/**
	 * The first character of each line, joined in file order. For example, lines starting C, C and
	 * E give "CCE", which shows the sequence of record types.
	 */
	private static String letras(List<String> linhas) {
		return linhas.stream().map(linha -> linha.substring(0, 1)).collect(Collectors.joining());
	}

	@Test
	void outrasAtividadesGeraServicosPrestadosETomados() throws Exception {
		// The asserts below index into this list, so a change in record order breaks them even
		// when the content is right.
		List<String> linhas = gerarNovembro("outras.txt", EnumAtividadeGiss.outras);

		// C to a person (2), C to a company (2), E per domestic purchase (3), F per foreign purchase, C for the taker abroad.
		assertEquals("CCCCEEEFC", letras(linhas));
		assertEquals("C0000000015A1        000000001505112026  1000000150000       1071D", linhas.get(0));
		assertEquals("C0000000016A1        000000001610112026  2000000025050       1072F", linhas.get(2));
		// The 10-character name is padded with 90 blanks to 100, and a further 100 blanks come
		// before the closing D.
		assertEquals("E0000000901A1        08112026  1000000030000       107BRFirma Ltda" + BRANCOS.substring(10) + BRANCOS + "D", linhas.get(4));
		// A provider whose address has no UF gives a blank country.
		assertTrue(linhas.get(6).startsWith("E0000000904          22112026  1000000060000       107  Prestador Sem UF "));
		// The name here has 8 characters, so substring(8) pads it with 92 blanks to 100.
		assertEquals("F0000000903          15112026  1000000040000       107USAcme Inc" + BRANCOS.substring(8) + BRANCOS + "D", linhas.get(7));
		assertTrue(linhas.get(8).startsWith("C0000000019          000000001912112026  1000000080000       1072PUSAcme Inc  "));
	}

	@Test
	void construcaoCivilGeraRegistrosSemEComObra() throws Exception {
		List<String> linhas = gerarNovembro("obra.txt", EnumAtividadeGiss.construcao_civil);

		// The construction activity gives G, E and X records and no C or F records.
		assertEquals("GGEEEXXE", letras(linhas));
		assertEquals("G0000000015A1        000000001505112026  1000000150000       1071D000000150000", linhas.get(0));
		assertEquals("G0000000016A1        000000001610112026  2000000025050       1072F000000025050", linhas.get(1));
		assertTrue(linhas.get(2).startsWith("E0000000901A1        08112026  1000000030000       107BRFirma Ltda"));
		assertTrue(linhas.get(2).endsWith(BRANCOS + "D000000030000"));
		// Unlike the G lines, X lines end with a 10-character work-code field: "OB-1" plus 6
		// blanks.
		assertEquals("X0000000017A1        000000001720112026  1000001000000       1071D000000700000OB-1      ", linhas.get(5));
		assertEquals("X0000000018A1        000000001825112026  1000002000000       1072D000001400000OB-2      ", linhas.get(6));
		// Unlike the earlier E records, the last one ends with an F, an amount and a work code.
		assertTrue(linhas.get(7).endsWith(BRANCOS + "F000000350000OB-9      "));
	}

	@Test
	void empresaInformadaSoPeloIdECarregadaNoParametro() throws Exception {
		GissOnlineExportacaoParam param = param(1L, EnumAtividadeGiss.outras.toInt(), "01/11/2026", "30/11/2026");

		gerar("id.txt", param);

		// The parameter carried only the id; after the export it holds the loaded Empresa, so the
		// caller's object is changed by gerar.
		assertEquals("Empresa Um", param.getEmpresa().getRazaoSocial());
	}

	@Test
	void empresaSemConfiguracaoMlfERecusada() throws Exception {
		GissOnlineExportacao exportacao = contexto.getBean(GissOnlineExportacao.class);
		exportacao.init("sem-mlf.txt", pasta.toString());

		// Company 2 has no MLF configuration, so gerar throws, and the message starts with the
		// company's name.
		NoveltyException erro = assertThrows(NoveltyException.class,
				() -> exportacao.gerar(param(2L, EnumAtividadeGiss.outras.toInt(), "01/11/2026", "30/11/2026")));

		assertEquals("GISS para Empresa Dois: \n É preciso configurar a atividade da empresa para o GissOnline.", erro.getMessage());
		// The refusal happens before anything is written, so no file is left behind.
		assertFalse(Files.exists(pasta.resolve("sem-mlf.txt")));
	}

	@Test
	void periodoSemMovimentoERecusadoSoParaAtividadeEscolhida() throws Exception {
		// Every activity is tried on a month with no movement; each must be refused with the same
		// message.
		for (EnumAtividadeGiss atividade : EnumAtividadeGiss.values()) {
			GissOnlineExportacao exportacao = contexto.getBean(GissOnlineExportacao.class);
			exportacao.init("vazio.txt", pasta.toString());
			InformationException erro = assertThrows(InformationException.class,
					() -> exportacao.gerar(param(1L, atividade.toInt(), "01/12/2026", "31/12/2026")));
			assertEquals("GISS para Empresa Um: \n Não existe movimentação no período selecionado", erro.getMessage());
		}

		// An activity that matches neither value adds no records and is not refused.
		assertTrue(gerar("nenhuma.txt", param(1L, null, "01/12/2026", "31/12/2026")).isEmpty());
	}

	@Test
	void marcadorDeTotalRegistrosRecebeONumeroDaLinha() throws Exception {
		List<String> linhas = gerarNovembro("total.txt", EnumAtividadeGiss.outras);

		int indice = 0;
		// Finds the first line holding the marker. That line must carry its own 1-based number,
		// zero-padded to five digits; for example, the line at index 8 must read "Linha 00009 ".
		while (!linhas.get(indice).contains("Linha ")) {
			indice++;
		}
		assertTrue(linhas.get(indice).contains(String.format("Linha %05d ", indice + 1)));
		// The TOTAL_REGISTROS placeholder must have been replaced on every line.
		assertTrue(linhas.stream().noneMatch(linha -> linha.contains("TOTAL_REGISTROS")));
	}

	@Test
	void caminhosDoArquivoVaziosAntesDoInit() throws Exception {
		GissOnlineExportacao exportacao = contexto.getBean(GissOnlineExportacao.class);
		// Before init, the three paths are empty strings, not null.
		assertEquals("", exportacao.getTempPath());
		assertEquals("", exportacao.getFilePath());
		assertEquals("", exportacao.getFileName());

		exportacao.init("giss.txt", pasta.toString());

		// init sets the temporary path to the JVM's java.io.tmpdir and the file path and name to
		// its arguments.
		assertEquals(System.getProperty("java.io.tmpdir"), exportacao.getTempPath());
		assertEquals(pasta.toString(), exportacao.getFilePath());
		assertEquals("giss.txt", exportacao.getFileName());
	}

	@Test
	void servicoTomadoForaPaisSemNotaMontadoPeloChamador() throws Exception {
		GissOnlineExportacao exportacao = contexto.getBean(GissOnlineExportacao.class);
		exportacao.init("sem-nota.txt", pasta.toString());
		// The caller builds the register and adds it to the generator directly, without gerar;
		// init must still have set the path and the file name.
		exportacao.getGenerator().addAllRegisters(List.of(new ServicoTomadoPrestadorForaPaisSemNota("0000000042",
				new SimpleDateFormat("dd/MM/yyyy").parse("03/11/2026"), TipoNotaEnum.TRIBUTADA, new BigDecimal("99.90"),
				"107", "N", "US", "Acme Inc", LocalPrestacaoServicoEnum.DENTRO_MUNICIPIO, "Sem nota")));

		exportacao.getGenerator().generate();

		// The amount 99.90 appears as 000000009990: two decimals, no point, zero-filled to twelve
		// digits.
		assertEquals("G000000004203112026  1000000009990107       NUSAcme Inc" + BRANCOS.substring(8) + "DSem nota" + BRANCOS.substring(8),
				Files.readAllLines(pasta.resolve("sem-nota.txt")).get(0));
	}

	@Test
	void localDaPrestacaoComparaAUfDaEmpresa() {
		GissOnlineDAO dao = contexto.getBean(GissOnlineDAO.class);
		Empresa empresa = dao.findByID(Empresa.class, 1L);
		CepUF mesmaUf = dao.findByID(CepUF.class, 1L);
		CepUF outraUf = dao.findByID(CepUF.class, 2L);

		// The answer is D when the UF is the company's own and F otherwise, a null UF included.
		// defineLocalTomador answers S or N by the same comparison.
		assertEquals("D", GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, mesmaUf));
		assertEquals("F", GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, outraUf));
		assertEquals("F", GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, null));
		assertEquals("S", GissOnlineFunc.defineLocalTomador(empresa, mesmaUf));
		assertEquals("N", GissOnlineFunc.defineLocalTomador(empresa, outraUf));
		assertEquals("N", GissOnlineFunc.defineLocalTomador(empresa, null));
		// A company without address is never in the same UF.
		assertEquals("F", GissOnlineFunc.defineLocalServicoPrestadoTomado(dao.findByID(Empresa.class, 2L), mesmaUf));
	}
}
