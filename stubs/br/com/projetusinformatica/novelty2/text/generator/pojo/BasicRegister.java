/* Stand-in for the host framework's text generator: marks a class whose @MapText fields make one line. */
package br.com.projetusinformatica.novelty2.text.generator.pojo;

public interface BasicRegister {
}
