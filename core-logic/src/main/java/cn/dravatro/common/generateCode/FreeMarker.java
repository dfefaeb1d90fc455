/*
 * Builds one shared FreeMarker Configuration on first use. It loads templates from the classpath
 * folder /templates/server as UTF-8 and rethrows template errors to the caller.
 */
package cn.dravatro.common.generateCode;

import freemarker.template.Configuration;
import freemarker.template.TemplateExceptionHandler;

public class FreeMarker {

  private static Configuration configuration = null;

  /**
   * Private constructor, so callers go through getConfiguration().
   */
  private FreeMarker() {
  }

  public static Configuration getConfiguration() {
    if (configuration == null) {
      configuration = new Configuration(Configuration.VERSION_2_3_32);
      configuration.setClassLoaderForTemplateLoading(FreeMarker.class.getClassLoader(), "/templates/server");
      configuration.setDefaultEncoding("UTF-8");
      configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
    }
    return configuration;
  }
}
