/*
 * Common base for the record classes here, holding the one-character indicator at index 1 that
 * each subclass constructor sets first; subclass fields start at index 2.
 */
package br.com.prisanor.gissonline.registro;

import br.com.projetusinformatica.novelty2.text.generator.annotation.MapText;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumDataFormat;
import br.com.projetusinformatica.novelty2.text.generator.pojo.BasicRegister;

public class RegistroBase implements BasicRegister{

	@MapText(index = 1, size = 1, format = EnumDataFormat.alfaNumeric)
	private String indicadorRegistro;

	public String getIndicadorRegistro() {
		return indicadorRegistro;
	}

	public void setIndicadorRegistro(String indicadorRegistro) {
		this.indicadorRegistro = indicadorRegistro;
	}

}
