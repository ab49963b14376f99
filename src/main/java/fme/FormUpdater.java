package fme;

import java.io.File;
import java.net.URLDecoder;

//---------------------------------------------------------------------------
class FormUpdater{
	// Run from X_run.jar, the running jar is copied over X.jar; from any other place there is
	// nothing to update.
	void replaceJar() throws Exception{
		File run=new File(URLDecoder.decode(getClass().getProtectionDomain().getCodeSource()
				.getLocation().getPath(), "UTF-8"));
		if(!run.getName().endsWith("_run.jar"))
			throw new Exception("O formulário não está a correr a partir de um ficheiro _run.jar: "+run);
		FileUtil.copy(run, new File(run.getParentFile(), run.getName().replace("_run.jar", ".jar")));
	}
}
