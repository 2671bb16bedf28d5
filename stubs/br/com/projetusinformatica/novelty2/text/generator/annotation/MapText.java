/* Stand-in for the host framework's text generator: places a field of a register in the fixed-layout line. */
package br.com.projetusinformatica.novelty2.text.generator.annotation;

import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumDataFormat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapText {

	/**
	 * The position of the field in the line, counted from 1.
	 */
	int index();

	int size();

	EnumDataFormat format();
}
