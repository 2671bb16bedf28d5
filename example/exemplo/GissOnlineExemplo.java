/*
 * Example of the host's part: builds the Spring context the ERP would (component scan of the
 * module, JPA over an in-memory H2 database whose schema comes from the stub entities and whose
 * rows come from a SQL data file), runs one export and prints the file.
 */
package exemplo;

import br.com.projetusinformatica.calima.mlf.model.enumerated.EnumAtividadeGiss;
import br.com.prisanor.gissonline.GissOnlineExportacao;
import br.com.prisanor.gissonline.dto.GissOnlineExportacaoParam;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * This class is both the Spring configuration and the program entry point. The component scan
 * registers the module's beans, including the GissOnlineExportacao fetched in main, next to the
 * two beans declared here.
 */
@Configuration
@ComponentScan("br.com.prisanor.gissonline")
public class GissOnlineExemplo {

	@Bean
	public DataSource dataSource() {
		// DriverManagerDataSource opens a new connection for each request. DB_CLOSE_DELAY=-1 keeps
		// the H2 in-memory database alive between those connections, so the tables Hibernate
		// creates are still there when the data file runs.
		return new DriverManagerDataSource("jdbc:h2:mem:giss;DB_CLOSE_DELAY=-1", "sa", "");
	}

	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
		LocalContainerEntityManagerFactoryBean fabrica = new LocalContainerEntityManagerFactoryBean();
		fabrica.setDataSource(dataSource);
		fabrica.setPackagesToScan("br.com.projetusinformatica.calima.ger.model.entity");
		fabrica.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
		Properties propriedades = new Properties();
		// With create, the tables are dropped and rebuilt from the entity mappings when the
		// factory starts, so every run begins from an empty schema.
		propriedades.setProperty("hibernate.hbm2ddl.auto", "create");
		fabrica.setJpaProperties(propriedades);
		return fabrica;
	}

	/**
	 * The context with the schema created from the entities and the rows of the data file.
	 */
	public static AnnotationConfigApplicationContext criarContexto(String arquivoDados) {
		AnnotationConfigApplicationContext contexto = new AnnotationConfigApplicationContext(GissOnlineExemplo.class);
		// This runs after the constructor has refreshed the context, so the tables already exist
		// when the file's statements execute. If a statement fails, an exception is thrown and no
		// context is returned.
		new ResourceDatabasePopulator(new FileSystemResource(arquivoDados)).execute(contexto.getBean(DataSource.class));
		return contexto;
	}

	/**
	 * Arguments: data file, company id, activity (outras or construcao_civil), initial and final
	 * date (dd/MM/yyyy), and optionally the folder of the file (the temp folder by default).
	 */
	public static void main(String[] args) throws Exception {
		// main needs at least five arguments, and only args[5] is optional. parse is lenient by
		// default, so a day such as 32 rolls into the next month instead of failing.
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		GissOnlineExportacaoParam param = new GissOnlineExportacaoParam();
		param.setIdEmpresa(Long.valueOf(args[1]));
		// Enum.valueOf needs the exact constant name, including case, and throws
		// IllegalArgumentException otherwise.
		param.setAtividadeGissInt(EnumAtividadeGiss.valueOf(args[2]).toInt());
		param.setDtInicial(formato.parse(args[3]));
		param.setDtFinal(formato.parse(args[4]));
		String pasta = args.length > 5 ? args[5] : System.getProperty("java.io.tmpdir");
		try (AnnotationConfigApplicationContext contexto = criarContexto(args[0])) {
			GissOnlineExportacao exportacao = contexto.getBean(GissOnlineExportacao.class);
			// With args[1] = 7 and args[2] = outras, the file is named GISS_7_outras.txt inside
			// pasta.
			exportacao.init("GISS_" + args[1] + "_" + args[2] + ".txt", pasta);
			exportacao.gerar(param);
			// The path is rebuilt from the bean's own getters after gerar, so the printed path is
			// the one the bean reports.
			Path arquivo = Paths.get(exportacao.getFilePath(), exportacao.getFileName());
			System.out.println(arquivo);
			Files.readAllLines(arquivo).forEach(System.out::println);
		} catch (novelty.exception.NoveltyException | br.com.projetusinformatica.novelty2.commons.exception.NoveltyException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
