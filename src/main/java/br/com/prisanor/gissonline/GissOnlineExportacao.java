/*
 * Builds a GissOnline export file for one company and date range. `init` must run first, because
 * it creates and configures the shared `Generator` that `gerar`, the two record-gathering methods
 * and the path getters all use. `gerar` then resolves the company, picks the record set for the
 * chosen activity (civil construction or other), has the DAO fetch those lists, queues them on the
 * generator and finally generates the file. A line listener installed by `init` rewrites each
 * generated line, replacing the total-records placeholder with that line's number. Prototype scope
 * means Spring hands out a new instance per lookup, so generator state is not shared between
 * exports.
 */
package br.com.prisanor.gissonline;

import br.com.projetusinformatica.calima.ger.model.entity.Empresa;
import br.com.projetusinformatica.calima.mlf.model.enumerated.EnumAtividadeGiss;
import br.com.projetusinformatica.novelty2.commons.exception.InformationException;
import br.com.projetusinformatica.novelty2.commons.utility.ObjectUtil;
import br.com.projetusinformatica.novelty2.commons.utility.TextUtil;
import br.com.projetusinformatica.novelty2.text.generator.Generator;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumTypeGeneration;
import br.com.projetusinformatica.novelty2.text.generator.event.GeneratorReadingLineListener;
import br.com.projetusinformatica.novelty2.text.generator.event.GeneratorReadingLineObject;
import br.com.prisanor.gissonline.dao.GissOnlineDAO;
import br.com.prisanor.gissonline.dto.GissOnlineExportacaoParam;
import br.com.prisanor.gissonline.registro.ServicoPrestadoPessoaFisica;
import br.com.prisanor.gissonline.registro.ServicoPrestadoPessoaJuridica;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorForaPais;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaFisicaComObra;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaFisicaSemObra;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaJuridicaComObra;
import br.com.prisanor.gissonline.registro.ServicoPrestadoTomadorPessoaJuridicaSemObra;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorForaPaisComNota;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorNoPaisComNota;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorNoPaisComNotaComObra;
import br.com.prisanor.gissonline.registro.ServicoTomadoPrestadorNoPaisComNotaSemObra;
import br.com.prisanor.gissonline.util.Constants;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import novelty.exception.NoveltyException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("GissOnlineExportacao")
@Scope("prototype")
public class GissOnlineExportacao {

	/**
	 * `LITERAL` makes the placeholder text in `Constants.TOTAL_REGISTROS` match as plain
	 * characters, so regex metacharacters in it have no special meaning.
	 */
	private static final Pattern TOTAL_REGISTROS_PATTERN = Pattern.compile(Constants.TOTAL_REGISTROS, Pattern.LITERAL);
	
	/**
	 * Stays null until `init` or `setGenerator` runs. `gerar` uses it without a null check, so one
	 * of those must be called first.
	 */
	protected Generator generator;
	
	@Autowired
	private GissOnlineDAO gissOnlineDAO;

	public Generator getGenerator() {
		return generator;
	}

	public void setGenerator(final Generator generator) {
		this.generator = generator;
	}

	/**
	 * Returns the result of `generate()`. If the activity code matches neither of the two checked
	 * values, no records are added here, and `generate()` runs on whatever the generator already
	 * holds.
	 */
	@SuppressWarnings("unchecked")
	public boolean gerar(final GissOnlineExportacaoParam giss) throws Exception {
		
		if (giss.getEmpresa() == null) {
			// Loaded only when the caller passed just the id. Both the MLF check and the error
			// messages below read from this entity.
			giss.setEmpresa(gissOnlineDAO.findByID(Empresa.class, giss.getIdEmpresa()));
		}
		
		if (giss.getEmpresa().getEmpresaMLF() == null) {
			throw new NoveltyException("GISS para " + giss.getEmpresa().getRazaoSocial() + 
					": \n É preciso configurar a atividade da empresa para o GissOnline.");
		}
		
		// `Objects.equals` returns false when the parameter's code is null, rather than throwing.
		boolean isConstrucaoCivil = Objects.equals(EnumAtividadeGiss.construcao_civil.toInt(), giss.getAtividadeGissInt());
		boolean isOutrasAtividades = Objects.equals(EnumAtividadeGiss.outras.toInt(), giss.getAtividadeGissInt());
		// Starts as true so the emptiness check below fails only for the branch that actually ran.
		// For example, with construction activity this stays true, and only the construction
		// result can trigger the exception.
		boolean existeRegistroOutros = true;
		
		if (isOutrasAtividades) {
			existeRegistroOutros = gerarRegistrosOutros(giss);
		}
		
		boolean existeRegistroConstrucaoCivil = true;
		
		if (isConstrucaoCivil) {
			existeRegistroConstrucaoCivil = gerarRegistroConstrucaoCivil(giss);
		}
		
		// An empty period for the selected activity is reported as an `InformationException`, and
		// `generate()` is never reached.
		if ((isOutrasAtividades && !existeRegistroOutros) || (isConstrucaoCivil && !existeRegistroConstrucaoCivil)) {
			throw new InformationException("GISS para " + giss.getEmpresa().getRazaoSocial() + ": \n Não existe movimentação no período selecionado");
		}
		
		return generator.generate();
	}

	/**
	 * Fetches the six construction record lists for the company between `dtInicial` and `dtFinal`.
	 * If any one is non-empty, all six are queued in the fixed order written below, which is the
	 * order the generator receives them. If all are empty, nothing is queued. Returns whether any
	 * list had data.
	 */
	private boolean gerarRegistroConstrucaoCivil(GissOnlineExportacaoParam giss) throws Exception {
		List<ServicoPrestadoTomadorPessoaFisicaSemObra> servicoPrestadoTomadorPessoaFisicaSemObra = gissOnlineDAO.findServicoPrestadoTomadorPessoaFisicaSemObra(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoPrestadoTomadorPessoaJuridicaSemObra> servicoPrestadoTomadorPessoaJuridicaSemObra = gissOnlineDAO.findServicoPrestadoTomadorPessoaJuridicaSemObra(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoTomadoPrestadorNoPaisComNotaSemObra> servicoTomadoPrestadorNoPaisComNotaSemObra = gissOnlineDAO.findServicoTomadoPrestadorNoPaisComNotaSemObra(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoPrestadoTomadorPessoaFisicaComObra> servicoPrestadoTomadorPessoaFisicaComObra = gissOnlineDAO.findServicoPrestadoTomadorPessoaFisicaComObra(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoPrestadoTomadorPessoaJuridicaComObra> servicoPrestadoTomadorPessoaJuridicaComObra = gissOnlineDAO.findServicoPrestadoTomadorPessoaJuridicaComObra(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoTomadoPrestadorNoPaisComNotaComObra> servicoTomadoPrestadorNoPaisComNotaComObra = gissOnlineDAO.findServicoTomadoPrestadorNoPaisComNotaComObra(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		
		boolean existeRegistroConstrucaoCivil = (!ObjectUtil.isEmpty(servicoPrestadoTomadorPessoaFisicaSemObra) 
				|| !ObjectUtil.isEmpty(servicoPrestadoTomadorPessoaJuridicaSemObra) 
				|| !ObjectUtil.isEmpty(servicoTomadoPrestadorNoPaisComNotaSemObra)
				|| !ObjectUtil.isEmpty(servicoPrestadoTomadorPessoaFisicaComObra) 
				|| !ObjectUtil.isEmpty(servicoPrestadoTomadorPessoaJuridicaComObra) 
				|| !ObjectUtil.isEmpty(servicoTomadoPrestadorNoPaisComNotaComObra));  
		
		if (existeRegistroConstrucaoCivil) {
			generator.addAllRegisters(servicoPrestadoTomadorPessoaFisicaSemObra);
			generator.addAllRegisters(servicoPrestadoTomadorPessoaJuridicaSemObra);
			generator.addAllRegisters(servicoTomadoPrestadorNoPaisComNotaSemObra);
			generator.addAllRegisters(servicoPrestadoTomadorPessoaFisicaComObra);
			generator.addAllRegisters(servicoPrestadoTomadorPessoaJuridicaComObra);
			generator.addAllRegisters(servicoTomadoPrestadorNoPaisComNotaComObra);
		}
		
		return existeRegistroConstrucaoCivil;
	}

	/**
	 * Same scheme as the construction method, over five record lists (services rendered to
	 * individuals, companies and foreign takers, and services taken from domestic and foreign
	 * providers). Queues all five only when at least one is non-empty, and returns that flag.
	 */
	private boolean gerarRegistrosOutros(GissOnlineExportacaoParam giss) throws Exception {
		List<ServicoPrestadoPessoaFisica> servicoPrestadoPessoaFisica = gissOnlineDAO.findServicoPrestadoPessoaFisica(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoPrestadoPessoaJuridica> servicoPrestadoPessoaJuridica = gissOnlineDAO.findServicoPrestadoPessoaJuridica(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoTomadoPrestadorNoPaisComNota> servicoTomadoPrestadorNoPaisComNota = gissOnlineDAO.findServicoTomadoPrestadorNoPaisComNota(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoTomadoPrestadorForaPaisComNota> servicoTomadoPrestadorForaPaisComNota = gissOnlineDAO.findServicoTomadoPrestadorForaPaisComNota(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		List<ServicoPrestadoTomadorForaPais> servicoPrestadoTomadorForaPais = gissOnlineDAO.findServicoPrestadoTomadorForaPais(giss.getEmpresa(), giss.getDtInicial(), giss.getDtFinal());
		
		boolean existeRegistroOutros = !ObjectUtil.isEmpty(servicoPrestadoPessoaFisica) 
				|| !ObjectUtil.isEmpty(servicoPrestadoPessoaJuridica) 
				|| !ObjectUtil.isEmpty(servicoTomadoPrestadorNoPaisComNota)
				|| !ObjectUtil.isEmpty(servicoTomadoPrestadorForaPaisComNota) 
				|| !ObjectUtil.isEmpty(servicoPrestadoTomadorForaPais);
		
		if (existeRegistroOutros) {
			generator.addAllRegisters(servicoPrestadoPessoaFisica);
			generator.addAllRegisters(servicoPrestadoPessoaJuridica);
			generator.addAllRegisters(servicoTomadoPrestadorNoPaisComNota);
			generator.addAllRegisters(servicoTomadoPrestadorForaPaisComNota);
			generator.addAllRegisters(servicoPrestadoTomadorForaPais);
		}
		
		return existeRegistroOutros;
		 
	}

	/**
	 * Replaces any generator set earlier with a new one and configures its output: no decimal
	 * separator, the `Constants.DIA_MES_ANO` date mask, zero as the default number, untrimmed
	 * fields and accents removed. The file name and path come from the arguments, and temp files
	 * go to the JVM's `java.io.tmpdir` directory.
	 */
	public void init(final String name, final String path) throws br.com.projetusinformatica.novelty2.commons.exception.NoveltyException {
		generator = new Generator(EnumTypeGeneration.webFile);
		generator.setDecimalSeparator(null);
		generator.setMaskDate(Constants.DIA_MES_ANO);
		generator.setVrDefaultNumber(BigDecimal.ZERO);
		generator.setTrim(false);
		generator.setRemoveAccentuation(true);
		/* Defino os parâmetros para gerar o arquivo */
		generator.setFileName(name);
		generator.setTempPath(System.getProperty("java.io.tmpdir"));
		generator.setFilePath(path);
		// Runs for every generated line, so a placeholder anywhere in the file is filled with the
		// number of the line it appears on.
		generator.addGeneratorReadingLineListener(new GeneratorReadingLineListener() {

			@Override
			public void adjustLine(GeneratorReadingLineObject event) {
				String linha = event.getLine().getLineStr();
				
				Integer numero = event.getLine().getLineNumber();
				
				event.getLine().setLineStr(TOTAL_REGISTROS_PATTERN.matcher(linha).replaceAll(Matcher.quoteReplacement(TextUtil.completeLeft(numero.toString(), Constants.ZERO, 5))));
				
			}
		});
	}
	
	/**
	 * Returns an empty string instead of null when there is no generator yet or its temp path is
	 * unset.
	 */
	public String getTempPath() throws br.com.projetusinformatica.novelty2.commons.exception.NoveltyException {
		if (generator != null) {
			if (generator.getTempPath() != null) {
				return generator.getTempPath();
			}
		}
		
		return "";
	}
	
	public String getFilePath() {
		// Gives an empty string when the generator is null or has no file path, matching
		// `getTempPath`.
		return Optional.ofNullable(generator).map(Generator::getFilePath).orElse("");
	}
	
	public String getFileName() {
		// Same empty-string fallback as `getFilePath`, here for the file name.
		return Optional.ofNullable(generator).map(Generator::getFileName).orElse("");
	}

}
