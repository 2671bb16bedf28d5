/*
 * Stand-in for the host framework's text generator: writes one fixed-layout line per register, in
 * the order added, at filePath/fileName.
 */
package br.com.projetusinformatica.novelty2.text.generator;

import br.com.projetusinformatica.novelty2.text.generator.annotation.MapText;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumTypeGeneration;
import br.com.projetusinformatica.novelty2.text.generator.event.GeneratorReadingLineListener;
import br.com.projetusinformatica.novelty2.text.generator.event.GeneratorReadingLineObject;
import br.com.projetusinformatica.novelty2.text.generator.pojo.BasicRegister;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Generator {

	private final List<BasicRegister> registers = new ArrayList<>();
	private final List<GeneratorReadingLineListener> listeners = new ArrayList<>();
	private String decimalSeparator;
	private String maskDate;
	private BigDecimal vrDefaultNumber;
	private boolean trim;
	private boolean removeAccentuation;
	private String fileName;
	private String tempPath;
	private String filePath;

	/**
	 * webFile, the file written at filePath/fileName, is the only kind of generation here.
	 */
	public Generator(EnumTypeGeneration typeGeneration) {
	}

	public void addAllRegisters(Collection<? extends BasicRegister> registros) {
		registers.addAll(registros);
	}

	public void addGeneratorReadingLineListener(GeneratorReadingLineListener listener) {
		listeners.add(listener);
	}

	/**
	 * Builds each register's line, hands it to the listeners with its number (from 1) and writes
	 * all lines to the file. Answers true once the file is written.
	 */
	public boolean generate() throws IOException {
		List<String> linhas = new ArrayList<>();
		for (BasicRegister registro : registers) {
			GeneratorReadingLineObject evento = new GeneratorReadingLineObject(
					new GeneratorReadingLineObject.Line(montarLinha(registro), linhas.size() + 1));
			listeners.forEach(listener -> listener.adjustLine(evento));
			linhas.add(evento.getLine().getLineStr());
		}
		Files.write(Paths.get(filePath, fileName), linhas);
		return true;
	}

	/**
	 * The register's @MapText fields, its superclasses' too, in index order, each fitted to its
	 * size.
	 */
	private String montarLinha(BasicRegister registro) {
		List<Field> campos = new ArrayList<>();
		for (Class<?> classe = registro.getClass(); classe != null; classe = classe.getSuperclass()) {
			for (Field campo : classe.getDeclaredFields()) {
				if (campo.isAnnotationPresent(MapText.class)) {
					campos.add(campo);
				}
			}
		}
		campos.sort(Comparator.comparingInt(campo -> campo.getAnnotation(MapText.class).index()));
		StringBuilder linha = new StringBuilder();
		for (Field campo : campos) {
			campo.setAccessible(true);
			try {
				linha.append(formatar(campo.get(registro), campo.getAnnotation(MapText.class)));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return linha.toString();
	}

	private String formatar(Object valor, MapText mapa) {
		switch (mapa.format()) {
		case numeric:
			Object numero = valor == null ? vrDefaultNumber : valor;
			String texto = numero instanceof BigDecimal
					? ((BigDecimal) numero).setScale(2, RoundingMode.HALF_UP).toPlainString()
							.replace(".", decimalSeparator == null ? "" : decimalSeparator)
					: numero.toString();
			return ajustar(texto, mapa.size(), '0', true);
		case date:
			return ajustar(valor == null ? "" : new SimpleDateFormat(maskDate).format((Date) valor), mapa.size(), ' ', false);
		default:
			return ajustar(valor == null ? "" : tratarTexto(texto(valor)), mapa.size(), ' ', false);
		}
	}

	/**
	 * An enum value is written by its code (toStr), not by its label (toString).
	 */
	private static String texto(Object valor) {
		if (valor instanceof Enum) {
			try {
				return String.valueOf(valor.getClass().getMethod("toStr").invoke(valor));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return valor.toString();
	}

	private String tratarTexto(String texto) {
		String resultado = removeAccentuation ? Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "") : texto;
		return trim ? resultado.trim() : resultado;
	}

	/**
	 * Cuts the text to the size, or fills it up to the size on the left or on the right.
	 */
	private static String ajustar(String texto, int tamanho, char preenchimento, boolean aEsquerda) {
		if (texto.length() >= tamanho) {
			return texto.substring(0, tamanho);
		}
		String enchimento = String.valueOf(preenchimento).repeat(tamanho - texto.length());
		return aEsquerda ? enchimento + texto : texto + enchimento;
	}

	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public void setMaskDate(String maskDate) {
		this.maskDate = maskDate;
	}

	public void setVrDefaultNumber(BigDecimal vrDefaultNumber) {
		this.vrDefaultNumber = vrDefaultNumber;
	}

	public void setTrim(boolean trim) {
		this.trim = trim;
	}

	public void setRemoveAccentuation(boolean removeAccentuation) {
		this.removeAccentuation = removeAccentuation;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getTempPath() {
		return tempPath;
	}

	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
