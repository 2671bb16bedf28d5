/* Stand-in for the host framework's text generator: called for each line before it is written. */
package br.com.projetusinformatica.novelty2.text.generator.event;

public interface GeneratorReadingLineListener {

	void adjustLine(GeneratorReadingLineObject event);
}
