/*
 * Maps the one-letter location codes D and F to constants with display labels, reading codes
 * leniently and writing them back unchanged.
 */
package br.com.prisanor.gissonline.enumerado;

import java.util.Arrays;
import java.util.Objects;

public enum LocalPrestacaoServicoEnum{

	DENTRO_MUNICIPIO("D", "Dentro do município"),
	FORA_MUNICIPIO("F", "Fora do Município");	 
			
	private final String value;
	private final String label;
	
	private LocalPrestacaoServicoEnum(String value, String label){
		this.value = value;
		this.label = label;
	}
	
	/**
	 * Trims and upper-cases the input before comparing, so " d " yields DENTRO_MUNICIPIO; an
	 * unmatched code yields null, and a null input throws NullPointerException at trim.
	 */
	public static LocalPrestacaoServicoEnum fromStr(String value){
		return Arrays.stream(LocalPrestacaoServicoEnum.values()).filter(it -> Objects.equals(it.value, value.trim().toUpperCase())).findFirst().orElse(null);
	}
	
	public String toStr(){
		return this.value;
	}
	
	@Override
	public String toString(){
		return this.label;
	}
	
}
