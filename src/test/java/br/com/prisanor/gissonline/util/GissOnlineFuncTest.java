/*
 * Tests the GissOnlineFunc formatting and classification helpers and the enums' fromStr lookups,
 * pinning down what each one answers for null, blank and zero-only input.
 */
package br.com.prisanor.gissonline.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.projetusinformatica.calima.ger.model.entity.Pessoa;
import br.com.prisanor.gissonline.enumerado.LocalPrestacaoServicoEnum;
import br.com.prisanor.gissonline.enumerado.TipoNotaEnum;

import org.junit.jupiter.api.Test;

class GissOnlineFuncTest {

	/**
	 * A Pessoa that answers only the given CNPJ and IE, so the helpers can be called without an
	 * entity or a database.
	 */
	private static Pessoa pessoa(String cnpj, String ie) {
		return new Pessoa() {

			@Override
			public String getIe() {
				return ie;
			}

			@Override
			public String getCnpj() {
				return cnpj;
			}
		};
	}

	@Test
	void formataCodServicoTiraZerosAEsquerdaEPreencheComBrancos() {
		// Leading zeros are dropped before left-padding with blanks, so "000" becomes four blanks.
		// Null gives an empty string with no padding.
		assertEquals("       107", GissOnlineFunc.formataCodServico("00107", 10));
		assertEquals("   107", GissOnlineFunc.formataCodServico("107", 6));
		assertEquals("    ", GissOnlineFunc.formataCodServico("000", 4));
		assertEquals("", GissOnlineFunc.formataCodServico(null, 10));
	}

	@Test
	void formatacoesDeValorPreenchemComZerosOuDevolvemNulo() {
		// "15" at size 10 is zero-filled on the left or on the right, and a series is zero-filled
		// on the right ("A1" becomes "A100"). Empty, null or blank input gives null instead of
		// padding.
		assertEquals("0000000015", GissOnlineFunc.formatarValorEsquerda("15", 10));
		assertEquals("1500000000", GissOnlineFunc.formatarValorDireita("15", 10));
		assertEquals("A100", GissOnlineFunc.formatarSerie("A1", 4));
		assertNull(GissOnlineFunc.formatarValorEsquerda("", 10));
		assertNull(GissOnlineFunc.formatarValorDireita(null, 10));
		assertNull(GissOnlineFunc.formatarSerie(" ", 10));
	}

	@Test
	void converteTipoNotaDaSituacaoDoDocumento() {
		// Situation 0 maps to TRIBUTADA and 1 to CANCELADA. Other codes pass through unchanged, as
		// 4 shows, and null throws.
		assertEquals(TipoNotaEnum.TRIBUTADA.toInt(), GissOnlineFunc.converteTipoNota(0));
		assertEquals(TipoNotaEnum.CANCELADA.toInt(), GissOnlineFunc.converteTipoNota(1));
		assertEquals(4, GissOnlineFunc.converteTipoNota(4));
		assertThrows(NullPointerException.class, () -> GissOnlineFunc.converteTipoNota(null));
	}

	@Test
	void pessoaFisicaOuJuridicaEIsencaoDeIe() {
		// A null or empty CNPJ means "1" and a filled one "2". A missing IE or the text "Isento"
		// means exempt ("S").
		assertEquals("1", GissOnlineFunc.isPessoaFisicaJuridica(pessoa(null, null)));
		assertEquals("1", GissOnlineFunc.isPessoaFisicaJuridica(pessoa("", null)));
		assertEquals("2", GissOnlineFunc.isPessoaFisicaJuridica(pessoa("11222333000181", null)));
		assertEquals("S", GissOnlineFunc.isIsentoIE(pessoa(null, null)));
		assertEquals("S", GissOnlineFunc.isIsentoIE(pessoa(null, "Isento")));
		assertEquals("N", GissOnlineFunc.isIsentoIE(pessoa(null, "110042490114")));
	}

	@Test
	void enumeradosPorCodigo() {
		// TipoNotaEnum matches the code exactly, so " 1" gives null. LocalPrestacaoServicoEnum
		// still matches " d " despite the blanks, but throws on null.
		assertEquals(TipoNotaEnum.S_JUDICIAL, TipoNotaEnum.fromStr("8"));
		assertNull(TipoNotaEnum.fromStr(" 1"));
		assertNull(TipoNotaEnum.fromStr(null));
		assertEquals(LocalPrestacaoServicoEnum.DENTRO_MUNICIPIO, LocalPrestacaoServicoEnum.fromStr(" d "));
		assertNull(LocalPrestacaoServicoEnum.fromStr("X"));
		assertThrows(NullPointerException.class, () -> LocalPrestacaoServicoEnum.fromStr(null));
	}
}
