/*
 * A mutable holder for the inputs of one export, filled by the caller through setters before gerar
 * runs. Every field starts null and no setter checks its argument, so nothing here enforces that
 * dtInicial comes before dtFinal.
 */
package br.com.prisanor.gissonline.dto;

import br.com.projetusinformatica.calima.ger.model.entity.Empresa;

import java.util.Date;

/**
 * Parameters of an export: the company (or only its id, in which case gerar loads the company and
 * stores it here), the activity as EnumAtividadeGiss.toInt() and the period.
 */
public class GissOnlineExportacaoParam {

	private Long idEmpresa;

	private Empresa empresa;

	private Integer atividadeGissInt;

	/**
	 * The setters keep the caller's Date object itself, so changing that Date later also changes
	 * this parameter.
	 */
	private Date dtInicial;

	private Date dtFinal;

	public Long getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Integer getAtividadeGissInt() {
		return atividadeGissInt;
	}

	public void setAtividadeGissInt(Integer atividadeGissInt) {
		this.atividadeGissInt = atividadeGissInt;
	}

	public Date getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(Date dtInicial) {
		this.dtInicial = dtInicial;
	}

	public Date getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(Date dtFinal) {
		this.dtFinal = dtFinal;
	}
}
