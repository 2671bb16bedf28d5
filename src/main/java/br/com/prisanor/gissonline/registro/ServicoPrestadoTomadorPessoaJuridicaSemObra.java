/*
 * Builds one "G" line of the export: a service provided to a company taker, with a calculation
 * base after the common columns. The constructor does all the work: it fits the note numbers to 10
 * characters, converts the type, formats the service code, derives tomador and local through
 * GissOnlineFunc, copies baseCalculo, and takes noPais from the customer's address. Fields with
 * @MapText are the mapped columns, by index, width and format, and the accessors only expose them.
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

/**
 * Record type "G" for a company taker, holding a calculation base at index 11 and no construction
 * code. tomador comes from the customer's CNPJ, "2" when it has one.
 */
public final class ServicoPrestadoTomadorPessoaJuridicaSemObra extends RegistroBase {

	/**
	 * Already fitted to 10 characters by the constructor, its mapped width; numeroFinal is handled
	 * the same way.
	 */
	@MapText(index = 2, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numeroInicial;
	
	@MapText(index = 3, size = 10, format = EnumDataFormat.alfaNumeric)
	private String serie;
	
	@MapText(index = 4, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numeroFinal;
	
	@MapText(index = 5, size = 10, format = EnumDataFormat.date)
	private Date dtEmissao;
	
	/**
	 * Holds the result of converteTipoNota, not the raw note type.
	 */
	@MapText(index = 6, size = 1, format = EnumDataFormat.alfaNumeric)
	private Integer tipo;
	
	@MapText(index = 7, size = 12, format = EnumDataFormat.numeric)
	private BigDecimal valor;
	
	@MapText(index = 8, size = 10, format = EnumDataFormat.alfaNumeric)
	private String codServico;
	
	@MapText(index = 9, size = 1, format = EnumDataFormat.alfaNumeric)
	private String tomador;
	
	@MapText(index = 10, size = 1, format = EnumDataFormat.alfaNumeric)
	private String local;

	/**
	 * Numeric and 12 wide, like valor; stored as passed, with no rounding or change of scale.
	 */
	@MapText(index = 11, size = 12, format = EnumDataFormat.numeric)
	private BigDecimal baseCalculo;

	private boolean noPais;
	
	/**
	 * baseCalculo comes last, after empresa, as the query selects it. forcli must not be null.
	 */
	public ServicoPrestadoTomadorPessoaJuridicaSemObra(String numeroInicial, String serie, String numeroFinal, Date dtEmissao, Integer tipo, BigDecimal valor,
			String codServico, Forcli forcli, CepUF ufDestino, Empresa empresa, BigDecimal baseCalculo) {
		// G marks the variant without a construction code; the X record adds codigoObra after the
		// same columns.
		setIndicadorRegistro("G");
		setNumeroInicial(GissOnlineFunc.formatarValorEsquerda(numeroInicial, 10));
		// serie and valor are kept exactly as passed.
		setSerie(serie);
		setNumeroFinal(GissOnlineFunc.formatarValorEsquerda(numeroFinal, 10));
		setDtEmissao(dtEmissao);
		setTipo(GissOnlineFunc.converteTipoNota(tipo));
		setValor(valor);
		// The width passed here must stay equal to the size of codServico in @MapText.
		setCodServico(GissOnlineFunc.formataCodServico(codServico, 10));
		setTomador(GissOnlineFunc.isPessoaFisicaJuridica(forcli));
		// local depends only on the company and ufDestino, never on the customer's address, while
		// tomador above uses only forcli.
		setLocal(GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, ufDestino));
		// A null baseCalculo is stored as null, since nothing here checks it.
		setBaseCalculo(baseCalculo);
		// noPais keeps its default of false unless the address UF is not flagged as abroad. It has
		// no @MapText, so it is not part of the mapped layout.
		Endereco end = EnderecoFunc.getEndereco(forcli.getEnderecos());
		if (!end.getUf().isExterior()) {
			setNoPais(true);
		}
	}

	public String getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(String numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(String numeroFinal) {
		this.numeroFinal = numeroFinal;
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

	public String getTomador() {
		return tomador;
	}

	public void setTomador(String tomador) {
		this.tomador = tomador;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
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
