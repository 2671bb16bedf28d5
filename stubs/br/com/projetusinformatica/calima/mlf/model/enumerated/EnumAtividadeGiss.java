/* Stand-in for the host ERP's GISS activity enum: the two activities the export offers. */
package br.com.projetusinformatica.calima.mlf.model.enumerated;

public enum EnumAtividadeGiss {

	outras,
	construcao_civil;

	public Integer toInt() {
		return ordinal();
	}
}
