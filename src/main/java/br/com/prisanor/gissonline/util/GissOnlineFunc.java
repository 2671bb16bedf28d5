/*
 * Provides static helpers that turn entity data into the short codes and fixed-width strings used
 * by the record classes. The string helpers return null or an empty string on missing input
 * instead of padding it. The location helpers compare the company's address UF with a given UF by
 * id.
 */
package br.com.prisanor.gissonline.util;

import br.com.projetusinformatica.calima.ger.model.entity.CepUF;
import br.com.projetusinformatica.calima.ger.model.entity.Empresa;
import br.com.projetusinformatica.calima.ger.model.entity.Endereco;
import br.com.projetusinformatica.calima.ger.model.entity.Pessoa;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoDocumento;
import br.com.projetusinformatica.calima.ger.util.EnderecoFunc;
import br.com.projetusinformatica.calima.ger.util.Funcoes;
import br.com.projetusinformatica.novelty2.commons.utility.TextUtil;
import br.com.prisanor.gissonline.enumerado.TipoNotaEnum;

import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;

public class GissOnlineFunc {

	protected static final String SIM = "S";
	protected static final String NAO = "N";
	protected static final char DEFAULT_PAD = '0';
	/**
	 * Because "0*" also matches an empty string, replaceFirst always matches at the start, so it
	 * removes only a leading run of zeros: "00107" becomes "107" and "107" is left as it is.
	 */
	private static final Pattern CODIGO_PATTERN = Pattern.compile("0*");

	private GissOnlineFunc() {

	}

	/**
	 * A null codServico yields "" without any padding.
	 */
	public static String formataCodServico(String codServico, int tamanho) {

		String result = "";

		if (Objects.nonNull(codServico)) {
			result = Funcoes.completaE(CODIGO_PATTERN.matcher(codServico).replaceFirst(""), ' ', tamanho);
		}
		return result;
	}

	public static String formatarValorEsquerda(String valor, int tamanho) {

		if (TextUtil.isEmpty(valor)) {
			return null;
		}
		return Funcoes.completaE(valor, DEFAULT_PAD, tamanho);
	}

	public static String formatarValorDireita(String valor, int tamanho) {

		if (TextUtil.isEmpty(valor)) {
			return null;
		}
		return Funcoes.completaD(valor, DEFAULT_PAD, tamanho);
	}

	public static String formatarSerie(String campo, int tamanho) {

		if (TextUtil.isEmpty(campo)) {
			return null;
		}
		return Funcoes.completaD(campo, DEFAULT_PAD, tamanho);


	}

	/**
	 * tipoOriginal must be non-null, because equals is called on it.
	 */
	public static Integer converteTipoNota(Integer tipoOriginal) {

		if (tipoOriginal.equals(EnumSituacaoDocumento.normal.toInt())) {
			return TipoNotaEnum.TRIBUTADA.toInt();
		} else if (tipoOriginal.equals(EnumSituacaoDocumento.cancelado.toInt())) {
			return TipoNotaEnum.CANCELADA.toInt();
		} else {
			return tipoOriginal;
		}
	}

	/**
	 * empresa must be non-null whenever ufDestino is non-null; a missing address or UF falls
	 * through to "F".
	 */
	public static String defineLocalServicoPrestadoTomado(Empresa empresa, CepUF ufDestino) {

		if (Objects.nonNull(ufDestino)) {
			return Optional.ofNullable(EnderecoFunc.getEndereco(empresa.getEnderecos()))
					.map(Endereco::getUf)
					.filter(it -> Objects.nonNull(it) && Objects.equals(it.getId(), ufDestino.getId()))
					.map(it -> "D")
					.orElse("F");
		} else {
			return "F";
		}
	}

	/**
	 * Uses the same UF id comparison as defineLocalServicoPrestadoTomado, but answers SIM or NAO.
	 */
	public static String defineLocalTomador(Empresa empresa, CepUF ufTomador) {

		if (Objects.nonNull(ufTomador)) {
			return Optional.ofNullable(EnderecoFunc.getEndereco(empresa.getEnderecos()))
					.map(Endereco::getUf)
					.filter(it -> Objects.nonNull(it) && Objects.equals(it.getId(), ufTomador.getId()))
					.map(it -> SIM)
					.orElse(NAO);
		} else {
			return NAO;
		}
	}

	/**
	 * Returns NAO only for a non-empty IE other than "ISENTO" in any case, so "isento" or an empty
	 * IE gives SIM.
	 */
	public static String isIsentoIE(Pessoa pessoa) {

		return !TextUtil.isEmpty(pessoa.getIe()) && !Objects.equals("ISENTO", pessoa.getIe().toUpperCase()) ? NAO : SIM;
	}

	/**
	 * Returns "1" when the CNPJ is empty and "2" otherwise.
	 */
	public static String isPessoaFisicaJuridica(Pessoa pessoa) {

		return TextUtil.isEmpty(pessoa.getCnpj()) ? "1" : "2";
	}
}
