/*
 * Starts the form application and holds static helpers shared across it. main reads the flags, and
 * the constructor then runs a fixed sequence: optional cleanup of leftover files, an optional jar
 * replacement, building the frame, building the tables before the data class, an optional call to
 * the server after an update, centring and showing the frame, creating the temp folder, and
 * finally CBData.after_open. The file helpers resolve paths inside TempFolder, so they depend on
 * create_TempFolder having succeeded. nova_entrada makes entry names for group lists that are
 * unique within the group.
 */
package fme;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class fmeMain
{	static String Config=null;
	static fmeFrame frame;
	
	/**
	 * Name of the current entry. The constructor sets it to unica for a standalone application.
	 */
	static String entrada =null;
	static int n_grupo=-1;
		
	final static String xmlenc="ISO-8859-1";
	/**
	 * XML declaration whose encoding attribute is built from xmlenc, so the two values stay
	 * consistent.
	 */
	final static String xmltag="<?xml version='1.0' encoding='"+xmlenc+"'?>\n";
	final static String prefix="candidatura_";
	final static String sufix=".xml";
	final static String lista="lista_de_candidaturas";
	final static String unica="candidatura_isolada";

	// The web service; the system property fme.servidor points it elsewhere.
	static String servidor=System.getProperty("fme.servidor","https://service.example");

	static File TempFolder=null;
	static File LastFile=null;
	
	//Pasta de destino para os xmls!
	static File GeoDir = FileSystemView.getFileSystemView().getHomeDirectory();
	
	public fmeMain(boolean update, boolean clean, boolean showmsg)
	{	
		if(clean){
			try{
				
				// The location path is URL-decoded so that escaped characters such as %20 match
				// the real file name before the sibling file is built from it.
				String jarurl = URLDecoder.decode(getClass().getProtectionDomain().getCodeSource()
		                	.getLocation().getPath(), "UTF-8");
				
				// Builds the sibling jar name, for example /x/form.jar becomes /x/form_run.jar.
				File run=new File(jarurl.replace(".jar", "_run.jar"));
				if(run.exists()) run.delete();
				
				File form=new File("form.zip");
				if(form.exists()) form.delete();
				
				File data=new File("./data");
				
				// If ./data is absent, list returns null and reading its length throws, and the
				// catch absorbs that. By then, the _run jar and form.zip have already been
				// handled.
				String[] files=data.list(); 
				int i=0;
				while(i!=files.length){
					new File("./data/"+files[i]).delete();
					i++;
					
				}
				
				// The directory is removed only after its files have been deleted, because
				// File.delete does not remove a directory that still has entries.
				data.delete();
			}catch (Exception exc)
			{   exc.printStackTrace();
			}
			
		}
		
		if(update){ 
			System.out.println("Updating...");
			try {
				FormUpdater updt= new FormUpdater();
				updt.replaceJar();
			} catch (Exception ex) {
				// A failed update shows this message and startup then continues with the current
				// code.
				JOptionPane.showMessageDialog(null, "Não foi possível actualizar o formulário para a versão 3.08 de 2014-01-07. Por favor dirija-se ao site www.portal.example e descarregue a nova versão do formulário." );
				ex.printStackTrace();
			}	
		}			
	
		// The tables must exist before the data class is built, and without a Config the no-config
		// data class is used.
		frame = new fmeFrame(new String[]{"cfg-sustRegadio.xml","fme-sustRegadio.xml"});
		new CTabelas();
		if(Config==null) new CBData_Noconfig(); //inicia a classe CBData (depois das tabelas!)
		else
		{	new CBData();
			CBData.clear();
		}
		
		frame.select_page(0);
		frame.validate();
		
		if(showmsg) { 
			JOptionPane.showMessageDialog(null, "O formulário foi actualizado para a versão 3.08 de 2014-01-07", "Sucesso",JOptionPane.INFORMATION_MESSAGE  );
		
		
		try {
			
			// Spaces in the version text become %20 so that it can sit in the URL path.
			System.out.println("Calling "+servidor+"//validacoes/formDownloadIncrement/"+CBData.aviso+"/"+"3.08 de 2014-01-07".replace(" ", "%20"));
			URL url = new URL(servidor+"//validacoes/formDownloadIncrement/"+CBData.aviso+"/"+"3.08 de 2014-01-07".replace(" ", "%20"));
			BufferedInputStream in = new BufferedInputStream(url.openStream());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte b[] = new byte[512];
			int i = in.read(b, 0, 512);
			while (i != -1) {
				baos.write(b, 0, i);
				i = in.read(b, 0, 512);
			} 
			in.close();
			// The body is read in 512-byte chunks, decoded with the default charset, and only
			// printed, so nothing here depends on its content.
			StringBuffer response = new StringBuffer(new String(baos.toByteArray()));
			baos.close();
			
			System.out.println("Response: "+response);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		}
		
		//Centra:
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		// Clamps the frame to the screen before centring. A 1100x800 frame on a 1024x768 screen
		// becomes 1024x768 and is placed at 0,0.
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		frame.setSize(frameSize);
		frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		frame.setVisible(true);
		
		//Cria a pasta de temporários:
		create_TempFolder();
		
		//Inicia o novo processo:
		entrada=unica;
		// Runs last, after the frame, the temp folder and entrada are all ready.
		CBData.after_open();
		
	}
	//-------------------------------------------------------------------------------------------
    public static void main(String[] args)
	{
    	boolean cleanup=false;
    	// Cleanup and update both test args[0], so one run can do at most one of them. The
    	// -showmsg flag has to be in args[1].
    	if(args.length>0 && args[0].equals("-cleanup")){
    		cleanup=true;
    	}
    	boolean showmsg=false;
    	if(args.length>1 && args[1].equals("-showmsg")){
    		showmsg=true;
    	}
    	if(args.length>0 && args[0].equals("-update")){
    		new fmeMain(true,cleanup,showmsg);
    	}
        else{
        	new fmeMain(false,cleanup,showmsg);	
        }
	}
	//-------------------------------------------------------------------------------------------
	public static void validaCand(){
	    try {
	    	// The check uses the promoter's nif value and the aviso.
	    	System.out.println("Calling "+servidor+"/validacoes/validaSubmissaoCandidatura/"+CBData.Promotor.getByName("nif").v+"/"+CBData.aviso);
	    	URL url = new URL(servidor+"/validacoes/validaSubmissaoCandidatura/"+CBData.Promotor.getByName("nif").v+"/"+CBData.aviso);
	    	BufferedInputStream in = new BufferedInputStream(url.openStream());
	    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    	byte b[] = new byte[512];
	    	int i = in.read(b, 0, 512);
	    	while (i != -1) {
	    		baos.write(b, 0, i);
	    		i = in.read(b, 0, 512);
	    	} 
	    	in.close();
	    	StringBuffer response = new StringBuffer(new String(baos.toByteArray()));
	    		// Only a response of exactly "0", ignoring case, raises the duplicate warning. Any
	    		// other response, or a failed request, shows nothing.
	    		if(response.toString().equalsIgnoreCase("0")){
	    			JOptionPane.showMessageDialog(null, "<html>Já existe uma candidatura submetida para este aviso e para este NIF.<br> Se pretender efectuar uma substituição da candidatura existente deve proceder primeiro à desistência da mesma e posteriormente submeter a nova.<br> Caso contrário as candidaturas poderão ser consideradas duplicadas e serão anuladas.</html>", "Submissão de mais do que uma candidatura", JOptionPane.WARNING_MESSAGE  );
	    		}
	    	baos.close();
	    	System.out.println("Response: "+response);
	    } catch (Exception ex) {
			ex.printStackTrace();
		}	
	}
	
    //-------------------------------------------------------------------------------------------
	public static void configure(String cfgfilename)
	{	
		frame.mount_new_config(cfgfilename);
	}
	
	//--------------------------------------------------------------------------------------------
	public static void reconfig(String params,String config)
	{	if(CBData.Grupo.started) frame.reconfig(new String[]{"cfg-grupo.xml",params,config});
		else frame.reconfig(new String[]{params,config});
		// While XML is being read, the page selection is left unchanged.
		if(!CBData.reading_xml) frame.select_page("Params");
	}
	
	//--------------------------------------------------------------------------------------------
	public static String nova_entrada()
	{	if(!CBData.Grupo.started) return fmeMain.unica; //é candidatura isolada!
		
		//é lista!
		int nd=unica.length()-prefix.length();
		// nd is the length of unica minus the length of prefix, which is 7, so z is 10^7 and the
		// name has the same length as unica.
		long z=(long)Math.pow(10,nd);
		long t=(new Date()).getTime();
		String v=null;
		
		do
		{	t=(t+987654321)%z;
			v=prefix+Long.toString(t,10);
		}
		while(t<z/10 || CBData.Grupo.exists("entrada",v));
		
		return v;
	}

	//----------------------------------------------------------------------------------
	//trabalho com ficheiros de temporários:

	public static void delete(File file)
	{	try { if(file.exists()) FileUtil.delete(file); }
		catch(Exception e) { e.printStackTrace(); }
	}
	
	public static void copy(File from,File to)
	{	try { if(from.exists()) FileUtil.copy(from,to); }
		catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * TempFolder is dereferenced directly, so create_TempFolder must have succeeded before this is
	 * called.
	 */
	public static File tempFile(String path)
	{	return new File(TempFolder.getAbsolutePath()+File.separator+path);
	}
	
	public static void delete(String path)
	{	delete(tempFile(path)); }
	
	public static void copy(String source,String target)
	{	copy(tempFile(source),tempFile(target)); }
	
	//------------------------------------------------------------------------
	//trabalho com pasta de temporários:
	
	public static void delete_TempFolder()
	{	if(TempFolder!=null) delete(TempFolder);
		// Set to null even when the delete fails, so the next create always makes a new folder.
		TempFolder = null;
	}
	
	public static void create_TempFolder()
	{	try
		{	delete_TempFolder();
			File tf=File.createTempFile("fme","");
			// createTempFile supplies a unique name. The file is removed and a directory is made
			// under that name, and on any failure TempFolder stays null because delete_TempFolder
			// has already cleared it.
			if(!tf.delete()) throw new IOException(); //cria um ficheiro temporário mas remove-o logo para usar o nome como nome de pasta!
			if(!tf.mkdir()) throw new IOException();
			TempFolder=tf;
		}
		catch(Exception e) {e.printStackTrace(); }
	}
}
