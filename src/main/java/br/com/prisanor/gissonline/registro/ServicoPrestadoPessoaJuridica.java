/*
 * Builds one "C" line of the fixed-width export from a sale's note data, customer, destination UF
 * and company. The constructor does all the work: it fits the note numbers and service code to
 * their column widths, converts the note type, derives tomador and local through GissOnlineFunc,
 * and sets noPais from the customer's address. The @MapText annotations give each column's index,
 * width and format to the text generator, and the getters and setters only expose the values.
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
 * Record type "C" for a service sold to a company. Same layout as the individual record; tomador
 * comes from the customer's CNPJ, "2" when it has one.
 */
public final class ServicoPrestadoPessoaJuridica extends RegistroBase{
	
	@MapText(index = 2, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numInicial; 
	
	@MapText(index = 3, size = 10, format = EnumDataFormat.alfaNumeric)
	private String serie; 
	
	@MapText(index = 4, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numFinal;
	
	@MapText(index = 5, size = 10, format = EnumDataFormat.date)
	private Date dtEmissao;
	
	/**
	 * Holds the code returned by converteTipoNota, not the raw note type given to the constructor.
	 */
	@MapText(index = 6, size = 1, format = EnumDataFormat.numeric)
	private Integer tipo;
	
	@MapText(index = 7, size = 12, format = EnumDataFormat.numeric)
	private BigDecimal valor;
	
	@MapText(index = 8, size = 10, format = EnumDataFormat.alfaNumeric)
	private String codServico;
	
	@MapText(index = 9, size = 1, format = EnumDataFormat.alfaNumeric)
	private String tomador;
	
	@MapText(index = 10, size = 1, format = EnumDataFormat.alfaNumeric)
	private String local; 
	
	private boolean noPais;
	
	/**
	 * forcli and the UF of its chosen address must be non-null, because the last step dereferences
	 * both without a check.
	 */
	public ServicoPrestadoPessoaJuridica(String numInicial, String serie, String numFinal, Date dtEmissao, Integer tipo, BigDecimal valor,
			String codServico, Forcli forcli, CepUF ufDestino, Empresa empresa) {
		// The letter C tells this layout apart from the G, X and E records built by the sibling
		// classes.
		setIndicadorRegistro("C");
		// Both note numbers are fitted to 10 characters here, the same width as their @MapText
		// size.
		setNumInicial(GissOnlineFunc.formatarValorEsquerda(numInicial, 10));
		// serie and valor are stored exactly as passed, with no padding or rounding here.
		setSerie(serie);
		setNumFinal(GissOnlineFunc.formatarValorEsquerda(numFinal, 10));
		setDtEmissao(dtEmissao);
		setTipo(GissOnlineFunc.converteTipoNota(tipo));
		setValor(valor);
		// The width passed here must stay equal to the size of codServico in @MapText.
		setCodServico(GissOnlineFunc.formataCodServico(codServico, 10));
		setTomador(GissOnlineFunc.isPessoaFisicaJuridica(forcli));
		// local depends only on the company and the destination UF; the customer's own address
		// does not affect it.
		setLocal(GissOnlineFunc.defineLocalServicoPrestadoTomado(empresa, ufDestino));
		// noPais keeps its default of false unless the address UF is not flagged as abroad. A
		// customer with a foreign address therefore leaves it false.
		Endereco end = EnderecoFunc.getEndereco(forcli.getEnderecos());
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
