/*
 * Builds one record with indicator C for a note whose counterpart is handled as foreign, extending
 * the C layout with columns 10 to 14. Those columns hold a fixed tomadoMunicipio marker, the
 * counterpart's country sigla and corporate name, free general information, and the location code.
 * As in the other record classes, the constructor computes everything once: numbers and service
 * code are padded to width 10 by GissOnlineFunc helpers, the type is converted, and the location
 * is derived from the Empresa argument and destination state. The counterpart's address supplies
 * both the pais column and the noPais flag.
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

public final class ServicoPrestadoTomadorForaPais extends RegistroBase {
	
	@MapText(index = 2, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numInicial; 
	
	@MapText(index = 3, size = 10, format = EnumDataFormat.alfaNumeric)
	private String serie;
	
	@MapText(index = 4, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numFinal;
	
	@MapText(index = 5, size = 10, format = EnumDataFormat.date)
	private Date dtEmissao;
	
	/**
	 * Declared alfaNumeric with size 1, while the field holds the Integer from converteTipoNota.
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
	private String tomadoMunicipio;
	
	@MapText(index = 11, size = 2, format = EnumDataFormat.alfaNumeric)
	private String pais;
	
	/**
	 * Sized 100 characters; it receives the counterpart's corporate name, not anything from the
	 * Empresa argument.
	 */
	@MapText(index = 12, size = 100, format = EnumDataFormat.alfaNumeric)
	private String empresa; 
	
	@MapText(index = 13, size = 100, format = EnumDataFormat.alfaNumeric)
	private String infoGeral;
	
	@MapText(index = 14, size = 1, format = EnumDataFormat.alfaNumeric)
	private String local;
	
	private boolean noPais;

	/**
	 * The constructor takes no numFinal argument; numInicial feeds both numeric columns through
	 * the same width-10 padding.
	 */
	public ServicoPrestadoTomadorForaPais(String numInicial, String serie, Date dtEmissao, Integer tipo, BigDecimal valor,
			String codServico, Forcli forcli, String infoGeral, CepUF ufDestino, Empresa empresa) {
		setIndicadorRegistro("C");
		setNumInicial(GissOnlineFunc.formatarValorEsquerda(numInicial, 10));
		setSerie(serie);
		setNumFinal(GissOnlineFunc.formatarValorEsquerda(numInicial, 10));
		setDtEmissao(dtEmissao);
		setTipo(GissOnlineFunc.converteTipoNota(tipo));
		setValor(valor);
		setCodServico(GissOnlineFunc.formataCodServico(codServico, 10));
		// Tomador code 2 here, where the other record classes write 1.
		setTomador("2");
		// tomadoMunicipio is always the constant P in this record.
		setTomadoMunicipio("P");
		// infoGeral is stored as given, with no padding or trimming, into a column sized 100.
		setInfoGeral(infoGeral);
		setEmpresa(forcli.getRazaoSocial());
		// The Empresa argument is used only here, together with the destination state, to derive
		// the location column.
		setLocal(GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, ufDestino));
		Endereco end = EnderecoFunc.getEndereco(forcli.getEnderecos());
		// Reads the sigla of the country linked to the address's state for the size-2 pais column;
		// a null address, state or country throws NullPointerException before noPais is set.
		setPais(end.getUf().getPais().getSigla());
		if (!end.getUf().isExterior()) {
			setNoPais(true);
		}
	}

	public String getNumInicial() {
		return numInicial;
	}

	
	public void setNumInicial(String numInicial) {
		this.numInicial = numInicial;
	}

	
	public String getSerie() {
		return serie;
	}

	
	public void setSerie(String serie) {
		this.serie = serie;
	}

	
	public String getNumFinal() {
		return numFinal;
	}

	
	public void setNumFinal(String numFinal) {
		this.numFinal = numFinal;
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

	
	public String getTomadoMunicipio() {
		return tomadoMunicipio;
	}

	
	public void setTomadoMunicipio(String tomadoMunicipio) {
		this.tomadoMunicipio = tomadoMunicipio;
	}

	
	public String getPais() {
		return pais;
	}

	
	public void setPais(String pais) {
		this.pais = pais;
	}

	
	public String getEmpresa() {
		return empresa;
	}

	
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	
	public String getInfoGeral() {
		return infoGeral;
	}

	
	public void setInfoGeral(String infoGeral) {
		this.infoGeral = infoGeral;
	}

	
	public String getLocal() {
		return local;
	}

	
	public void setLocal(String local) {
		this.local = local;
	}

	
	public boolean isNoPais() {
		return noPais;
	}

	
	public void setNoPais(boolean noPais) {
		this.noPais = noPais;
	}
	
}
