/*
 * Builds one "E" line of the export for a taken service with a calculation base but no
 * construction code. The constructor computes every value: it fits the note number to 10
 * characters, converts the type and formats the service code through GissOnlineFunc, and reads
 * pais and razaoSocial from the provider in forcli. It also derives local from the company and
 * destination UF, copies baseCalculo, and takes noPais from the provider's address. It shares the
 * letter E with the other two E classes and differs only in ending with baseCalculo at index 12.
 * infoGeral is mapped but set only through its setter, and noPais is not mapped.
 */
package br.com.prisanor.gissonline.registro;

import br.com.projetusinformatica.calima.ger.model.entity.CepUF;
import br.com.projetusinformatica.calima.ger.model.entity.Empresa;
import br.com.projetusinformatica.calima.ger.model.entity.Endereco;
import br.com.projetusinformatica.calima.ger.model.entity.Forcli;
import br.com.projetusinformatica.calima.ger.util.EnderecoFunc;
import br.com.projetusinformatica.novelty2.text.generator.annotation.MapText;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumDataFormat;
import br.com.prisanor.gissonline.util.GissOnlineFunc;

import java.math.BigDecimal;
import java.util.Date;

/** Formato Tipo Registro "E"
 * C 1 	 1 	 Indicador inválido 	 "E" 	Caixa Alta
 * N 10 	 2 	 Numero 2 	 Zeros a Direita 	Numerico
 * C 10 	 3 	 Serie 2 	 branco 	Caixa Alta
 * D 8 	 4 	 Data Emissao 	 ddmmaaaa 	Formato Data
 * N 1 	 5 	 Tipo 	 - 	 Numerico
 * N 12 	 6 	 Valor do Servico 	 Zeros a Esquerda 	Numerico
 * C 10 	 7 	 Codigo de Servico 	 Branco 	Caixa Alta
 * C 2 	 8 	 Pais 3 	 Branco 	Caixa Alta
 * C 100 	 9 	 Razao Social Prestador 4 	 Branco 	Caixa Alta
 * C 100 	 10 	 Leis Especificas 6 	 	Caixa Alta
 * N 1 	 11 	 Local 5 	 
 * N 12 	 12 	 Base de Calculo 	 Zeros a Esquerda 	Numerico
 */
public final class ServicoTomadoPrestadorNoPaisComNotaSemObra extends RegistroBase {

	/**
	 * The single note number of this layout, already fitted to 10 characters by the constructor.
	 */
	@MapText(index = 2, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numero;

	@MapText(index = 3, size = 10, format = EnumDataFormat.alfaNumeric)
	private String serie;

	@MapText(index = 4, size = 10, format = EnumDataFormat.date)
	private Date dtEmissao;

	@MapText(index = 5, size = 1, format = EnumDataFormat.numeric)
	private Integer tipo;

	@MapText(index = 6, size = 12, format = EnumDataFormat.numeric)
	private BigDecimal valor;

	@MapText(index = 7, size = 10, format = EnumDataFormat.alfaNumeric)
	private String codServico;

	/**
	 * Two characters wide, taken from the sigla of the country of the provider's UF.
	 */
	@MapText(index = 8, size = 2, format = EnumDataFormat.alfaNumeric)
	private String pais;

	/**
	 * The provider's name as forcli returns it, without trimming or change of case; the column is
	 * 100 wide.
	 */
	@MapText(index = 9, size = 100, format = EnumDataFormat.alfaNumeric)
	private String razaoSocial;

	/**
	 * No constructor argument fills it, so it stays null unless setInfoGeral is called later.
	 */
	@MapText(index = 10, size = 100, format = EnumDataFormat.alfaNumeric)
	private String infoGeral;

	@MapText(index = 11, size = 1, format = EnumDataFormat.alfaNumeric)
	private String local;

	/**
	 * Numeric and 12 wide, like valor, and the last mapped column here; the construction-code
	 * variant adds codigoObra after it.
	 */
	@MapText(index = 12, size = 12, format = EnumDataFormat.numeric)
	private BigDecimal baseCalculo;

	/**
	 * Not mapped; it is set from the provider's UF and exposed through isNoPais.
	 */
	private boolean noPais;

	/**
	 * Builds the "E" record of a service without construction code, with its calculation base.
	 * numero goes through formatarValorEsquerda, so an empty numInicial leaves numero null.
	 * forcli's address must be non-null, since both the country lookup and the exterior check
	 * dereference it.
	 */
	public ServicoTomadoPrestadorNoPaisComNotaSemObra(String numInicial, String serie, Date dtEmissao, Integer tipo, BigDecimal valor, String codServico, Forcli forcli, CepUF ufDestino, Empresa empresa, BigDecimal baseCalculo) {
		// An explicit call to RegistroBase's no-argument constructor, which Java would make
		// implicitly anyway.
		super();

		// The record type letter that identifies this layout.
		setIndicadorRegistro("E");
		setNumero(GissOnlineFunc.formatarValorEsquerda(numInicial, 10));
		// serie, dtEmissao and valor are stored exactly as passed.
		setSerie(serie);
		setDtEmissao(dtEmissao);
		// tipo must not be null, because converteTipoNota calls equals on it. Situation normal
		// becomes TRIBUTADA and cancelado becomes CANCELADA; any other code passes through
		// unchanged.
		setTipo(GissOnlineFunc.converteTipoNota(tipo));
		setValor(valor);

		// Leading zeros are stripped before padding with spaces to 10, so "00107" is written from
		// "107". A null code gives "".
		setCodServico(GissOnlineFunc.formataCodServico(codServico, 10));

		// This address alone feeds pais and noPais; when its UF is missing, both keep their
		// defaults instead of failing.
		Endereco end = EnderecoFunc.getEndereco(forcli.getEnderecos());

		// pais stays null when the address has no UF or the UF has no country.
		if (end.getUf() != null && end.getUf().getPais() != null) {
			// For example, a UF whose country has the sigla BR gives pais "BR".
			setPais(end.getUf().getPais().getSigla());
		}

		// E records carry the provider's name and have no tomador column.
		setRazaoSocial(forcli.getRazaoSocial());
		// "D" only when the company's address UF has the same id as ufDestino. A null ufDestino
		// gives "F".
		setLocal(GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, ufDestino));
		// baseCalculo is stored without a check, so a null value stays null.
		setBaseCalculo(baseCalculo);

		// noPais is set only here, true for a UF not marked exterior. It otherwise keeps the
		// default false.
		if (end.getUf() != null && !end.getUf().isExterior()) {
			setNoPais(true);
		}
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Date getDtEmissao() {
		return dtEmissao;
	}

	public void setDtEmissao(Date dtEmissao) {
		this.dtEmissao = dtEmissao;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getCodServico() {
		return codServico;
	}

	public void setCodServico(String codServico) {
		this.codServico = codServico;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getInfoGeral() {
		return infoGeral;
	}

	public void setInfoGeral(String infoGeral) {
		this.infoGeral = infoGeral;
	}

	public BigDecimal getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(BigDecimal baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	public boolean isNoPais() {
		return noPais;
	}

	public void setNoPais(boolean noPais) {
		this.noPais = noPais;
	}
}
