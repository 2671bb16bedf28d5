package br.com.prisanor.gissonline.registro;

import br.com.projetusinformatica.novelty2.text.generator.annotation.MapText;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumDataFormat;
import br.com.prisanor.gissonline.enumerado.LocalPrestacaoServicoEnum;
import br.com.prisanor.gissonline.enumerado.TipoNotaEnum;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Formato Tipo Registro "G"
 *  
 * C 1 	1 Indicador inválido "G" Caixa alta 
 * N 10 2 Numero 2 Zeros a direita Numerico 
 * D 8 3 Data Emissão ddmmaaaa Formato Data 
 * N 1 4 Tipo 4 - Numerico 
 * N 12 5 Valor do serviço 6 Zeros a esquerda Numerico 
 * C 10 6 Código de serviço 7 branco Caixa Alta 
 * C 1 7 Prestador optante pelo Simples Nacional8 "S" ou "N" Caixa alta 
 * C 2 8 Pais 9 branco Caixa alta 
 * C 100 9 Razão Social Prestador 10 branco Caixa Alta 
 * N 1 10 Local da prestação do serviço 11
 * C 100 Demais informações das notas 12
 * 
 */
public final class ServicoTomadoPrestadorForaPaisSemNota extends RegistroBase {

	/**
	 * The index values set the column order of the output line. Keep them matching the layout
	 * above when fields are added or moved.
	 */
	@MapText(index = 2, size = 10, format = EnumDataFormat.alfaNumeric)
	private String numero;

	@MapText(index = 3, size = 10, format = EnumDataFormat.date)
	private Date dtEmissao;

	/**
	 * The enum is written by its code (toStr), which fits the single-character column.
	 */
	@MapText(index = 4, size = 1, format = EnumDataFormat.alfaNumeric)
	private TipoNotaEnum tipo;

	@MapText(index = 5, size = 12, format = EnumDataFormat.numeric)
	private BigDecimal valor;

	@MapText(index = 6, size = 10, format = EnumDataFormat.alfaNumeric)
	private String codServico;

	/**
	 * Per the layout, "S" or "N" for whether the provider opts into Simples Nacional.
	 */
	@MapText(index = 7, size = 1, format = EnumDataFormat.alfaNumeric)
	private String prestador;

	@MapText(index = 8, size = 2, format = EnumDataFormat.alfaNumeric)
	private String pais;

	@MapText(index = 9, size = 100, format = EnumDataFormat.alfaNumeric)
	private String razaoSocial;

	/**
	 * Also a one-character column, written from the enum value.
	 */
	@MapText(index = 10, size = 1, format = EnumDataFormat.alfaNumeric)
	private LocalPrestacaoServicoEnum local;

	/**
	 * The last column of the line, up to 100 characters of further note information.
	 */
	@MapText(index = 11, size = 100, format = EnumDataFormat.alfaNumeric)
	private String infoGeral;

	/**
	 * Unlike the "F" record, nothing is padded, converted or stripped here. Callers pass each
	 * value already in its final form, including the leading-zero handling of codServico.
	 */
	public ServicoTomadoPrestadorForaPaisSemNota(String numero, Date dtEmissao, TipoNotaEnum tipo, BigDecimal valor, String codServico, String prestador, String pais, String razaoSocial, LocalPrestacaoServicoEnum local, String infoGeral) {
		super();

		setIndicadorRegistro("G");
		setNumero(numero);
		setDtEmissao(dtEmissao);
		setTipo(tipo);
		setValor(valor);
		setCodServico(codServico);
		setPrestador(prestador);
		setPais(pais);
		setRazaoSocial(razaoSocial);
		setLocal(local);
		setInfoGeral(infoGeral);
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Date getDtEmissao() {
		return dtEmissao;
	}

	public void setDtEmissao(Date dtEmissao) {
		this.dtEmissao = dtEmissao;
	}

	public TipoNotaEnum getTipo() {
		return tipo;
	}

	public void setTipo(TipoNotaEnum tipo) {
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

	public String getPrestador() {
		return prestador;
	}

	public void setPrestador(String prestador) {
		this.prestador = prestador;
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

	public LocalPrestacaoServicoEnum getLocal() {
		return local;
	}

	public void setLocal(LocalPrestacaoServicoEnum local) {
		this.local = local;
	}

	public String getInfoGeral() {
		return infoGeral;
	}

	public void setInfoGeral(String infoGeral) {
		this.infoGeral = infoGeral;
	}
}
