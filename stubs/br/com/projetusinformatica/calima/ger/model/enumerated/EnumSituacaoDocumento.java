/* Stand-in for the host ERP's document situation enum: the two values the module reads. */
package br.com.projetusinformatica.calima.ger.model.enumerated;

public enum EnumSituacaoDocumento {

	normal,
	cancelado;

	public Integer toInt() {
		return ordinal();
	}
}
