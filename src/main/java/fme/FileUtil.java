/*
 * File helpers: delete removes a file or a whole folder tree depth-first and throws on the first
 * entry it cannot remove; copy replaces the target if it exists.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

//---------------------------------------------------------------------------
class FileUtil{
	// Folders are emptied first, since File.delete removes only empty ones.
	static void delete(File file) throws IOException{
		File[] files=file.listFiles();
		// listFiles gives null for a plain file, so the loop is skipped.
		for(int i=0;files!=null && i<files.length;i++)
			delete(files[i]);
		if(!file.delete()) throw new IOException("Não foi possível apagar "+file);
	}

	static void copy(File from,File to) throws IOException{
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
