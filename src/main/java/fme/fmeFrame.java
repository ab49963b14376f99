/*
 * The main window: a page list on the left and a desktop holding one borderless internal frame per
 * page, with only the selected frame visible. Pages come from XML configs read as resources, and
 * each config's pagina entries are created by reflection. They are kept in the static Paginas,
 * which menus, validation and tests all share. The file menu drives the shared CBData through new,
 * open and save, and validation gathers every page's messages into a non-modal dialog whose
 * entries jump to their page.
 */
package fme;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//---------------------------------------------------------------------------
public class fmeFrame extends JFrame{
	private static final long serialVersionUID = 1L;
	/**
	 * Static and shared: it holds the pages, their captions and the selected index, and tests and
	 * pages reach pages through it.
	 */
	static CPaginas Paginas=new CPaginas();
	static Font letra=new Font("Dialog", Font.PLAIN, 12);
	static Font letra_grande=new Font("Dialog", Font.BOLD, 16);

	/**
	 * Params are never cleared, even by reconfig, so later configs override earlier keys of the
	 * same name.
	 */
	HashMap<String,String> params=new HashMap<>();
	private JPanel jContentPane=null;
	private JScrollPane jScrollPane_Paginas=null;
	private JList<String> jList_Paginas=null;
	private JDesktopPane jDesktopPane=null;
	private JMenuBar jJMenuBar=null;
	private JDialog jDialog_Validacao=null;
	private JList<CHValid_Msg> jList_Validacao=null;

	public fmeFrame(String[] cfg){
		super();
		this.setTitle("Formulário de Candidatura PRODER (Acção 1.6.5)");
		this.setSize(900, 530);
		this.setResizable(false);
		this.setJMenuBar(getJJMenuBar());
		this.setContentPane(getJContentPane());
		// Closing the window goes through sair, so the temporary folder is deleted before the
		// process exits.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){ sair(); }
		});
		// At this point the frame is not yet visible, so mount_new_config skips its data rebuild.
		reconfig(cfg);
	}

	private JPanel getJContentPane(){
		if(jContentPane==null){
			jContentPane=new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getJScrollPane_Paginas(), null);
			jContentPane.add(getJDesktopPane(), null);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane_Paginas(){
		if(jScrollPane_Paginas==null){
			jScrollPane_Paginas=new JScrollPane(getJList_Paginas());
			jScrollPane_Paginas.setBounds(5, 5, 200, 458);
		}
		return jScrollPane_Paginas;
	}

	private JList<String> getJList_Paginas(){
		if(jList_Paginas==null){
			jList_Paginas=new JList<>();
			jList_Paginas.setFont(letra);
			// Clearing the selection gives index -1, which select_page ignores; select_page
			// setting the same index again fires no new event.
			jList_Paginas.addListSelectionListener(e -> select_page(jList_Paginas.getSelectedIndex()));
		}
		return jList_Paginas;
	}

	private JDesktopPane getJDesktopPane(){
		if(jDesktopPane==null){
			jDesktopPane=new JDesktopPane();
			jDesktopPane.setBounds(210, 5, 672, 458);
		}
		return jDesktopPane;
	}

	private JMenuBar getJJMenuBar(){
		if(jJMenuBar==null){
			jJMenuBar=new JMenuBar();
			JMenu m=new JMenu("Ficheiro");
			add_item(m, "Novo", e -> novo());
			add_item(m, "Abrir...", e -> abrir());
			add_item(m, "Gravar...", e -> gravar());
			add_item(m, "Sair", e -> sair());
			jJMenuBar.add(m);
			m=new JMenu("Página");
			add_item(m, "Validar", e -> validar());
			// Print and clear act on the page at Paginas.selected.
			add_item(m, "Imprimir...", e -> Paginas.pages.elementAt(Paginas.selected).print_page());
			add_item(m, "Limpar", e -> Paginas.pages.elementAt(Paginas.selected).clear_page());
			jJMenuBar.add(m);
			m=new JMenu("Ajuda");
			add_item(m, "Acerca", e -> new fmeAcerca());
			jJMenuBar.add(m);
		}
		return jJMenuBar;
	}

	private void add_item(JMenu m,String texto,ActionListener a){
		JMenuItem item=new JMenuItem(texto);
		item.addActionListener(a);
		m.add(item);
	}

	private JDialog getJDialog_Validacao(){
		if(jDialog_Validacao==null){
			jDialog_Validacao=new JDialog(this, "Validação");
			jDialog_Validacao.setSize(640, 300);
			jDialog_Validacao.add(new JScrollPane(getJList_Validacao()));
		}
		return jDialog_Validacao;
	}

	private JList<CHValid_Msg> getJList_Validacao(){
		if(jList_Validacao==null){
			jList_Validacao=new JList<>();
			jList_Validacao.addListSelectionListener(e -> {
				// The null check is needed because replacing the list data clears the selection
				// and fires this listener with no value.
				if(jList_Validacao.getSelectedValue()!=null) select_page(jList_Validacao.getSelectedValue().reg.getPagina());
			});
		}
		return jList_Validacao;
	}

	//------------------------------------------------------------
	void reconfig(String[] cfg){
		// Pages and their frames go, but params and CBData stay; the test shows a typed NIF
		// surviving a reconfig.
		Paginas.clear();
		getJDesktopPane().removeAll();
		for(String c:cfg) mount_new_config(c);
	}

	// Reads one config from the resources: its params are merged and its pages added.
	void mount_new_config(String cfg){
		// The page count before loading shows afterwards whether this config added any pages.
		int n=Paginas.size();
		try{
			// A relative resource name resolves inside the fme package; a missing resource gives a
			// null stream, which parse rejects, and the catch below handles that.
			Document d=DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fmeFrame.class.getResourceAsStream(cfg));
			NodeList l=d.getElementsByTagName("param");
			for(int i=0;i<l.getLength();i++)
				params.put(((Element)l.item(i)).getAttribute("name"), ((Element)l.item(i)).getAttribute("value"));
			l=d.getElementsByTagName("pagina");
			for(int i=0;i<l.getLength();i++){
				Element e=(Element)l.item(i);
				// The class attribute must name a no-argument subclass of DefaultFrame in package
				// fme; otherwise an exception ends the loop.
				DefaultFrame p=(DefaultFrame)Class.forName("fme."+e.getAttribute("classe")).getDeclaredConstructor().newInstance();
				((BasicInternalFrameUI)p.getUI()).setNorthPane(null);
				getJDesktopPane().add(p);
				Paginas.add(e.getAttribute("name"), e.getAttribute("caption"), p);
			}
		}catch(Exception e){
			// Pages added before a failure stay, and the page list below is still refreshed.
			e.printStackTrace();
		}
		getJList_Paginas().setListData(Paginas.captions);
		// A missing key gives an empty string, not null.
		CBData.medida=params.getOrDefault("medida", "");
		CBData.extensao=params.getOrDefault("extensao", "");
		CBData.aviso=params.getOrDefault("aviso", "");
		CBData.isolada=params.getOrDefault("isolada", "");
		if(Paginas.getPage("Params")!=null) ((Frame_Params)Paginas.getPage("Params")).set_params(params);
		// The registers are joined to the new pages; a frame not yet shown gets them from fmeMain.
		if(CBData.Params!=null && Paginas.size()>n && isVisible()){
			new CBData();
			CBData.clear();
			CBData.after_open();
		}
	}

	void select_page(int i){
		// Out-of-range indexes, including -1, are ignored.
		if(i<0 || i>=Paginas.size()) return;
		Paginas.selected=i;
		for(int k=0;k<Paginas.size();k++) Paginas.pages.elementAt(k).setVisible(k==i);
		// This keeps the left list in step when the page is chosen from the validation list or
		// from code.
		getJList_Paginas().setSelectedIndex(i);
	}

	void select_page(String name){
		select_page(Paginas.getIndex(name));
	}

	//------------------------------------------------------------
	void novo(){
		// LastFile is reset so the next save proposes the default name built from the new entry.
		CBData.clear();
		fmeMain.entrada=fmeMain.nova_entrada();
		fmeMain.LastFile=null;
		CBData.after_open();
	}

	private JFileChooser getChooser(){
		// The chooser opens in the last file's folder, or in GeoDir if there is none.
		JFileChooser fc=new JFileChooser(fmeMain.LastFile!=null? fmeMain.LastFile.getParentFile() : fmeMain.GeoDir);
		fc.setFileFilter(new FileNameExtensionFilter("Candidaturas (*.xml)", "xml"));
		return fc;
	}

	void abrir(){
		JFileChooser fc=getChooser();
		if(fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) abrir(fc.getSelectedFile());
	}

	void abrir(File f){
		try{
			CBData.open(f);
			// LastFile changes only after a successful open; on failure a message is shown and the
			// test expects the earlier data to remain.
			fmeMain.LastFile=f;
		}catch(Exception e){
			JOptionPane.showMessageDialog(this, "Não foi possível abrir o ficheiro "+f.getName()+": "+e.getMessage(),"Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	void gravar(){
		// Extract runs before the chooser opens, so it has run even if the save is cancelled.
		CBData.extract();
		JFileChooser fc=getChooser();
		// The default name joins entrada and sufix inside GeoDir.
		fc.setSelectedFile(fmeMain.LastFile!=null? fmeMain.LastFile : new File(fmeMain.GeoDir, fmeMain.entrada+fmeMain.sufix));
		if(fc.showSaveDialog(this)==JFileChooser.APPROVE_OPTION) gravar(fc.getSelectedFile());
	}

	void gravar(File f){
		try{
			CBData.save(f);
			fmeMain.LastFile=f;
		}catch(Exception e){
			JOptionPane.showMessageDialog(this, "Não foi possível gravar o ficheiro "+f.getName()+": "+e.getMessage(),"Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	void sair(){
		fmeMain.delete_TempFolder();
		System.exit(0);
	}

	// Every page's messages; choosing one shows its page. With none, the service is asked.
	Vector<CHValid_Msg> validar(){
		CBData.extract();
		Vector<CHValid_Msg> l=new Vector<>();
		// Messages are listed in page order.
		for(DefaultFrame p:Paginas.pages) p.validar_pg().listar(l);
		if(l.isEmpty()){
			getJDialog_Validacao().setVisible(false);
			JOptionPane.showMessageDialog(this, "Não foram encontrados erros na candidatura.","Validar", JOptionPane.INFORMATION_MESSAGE);
			// The service check runs only when the local validation finds no errors.
			fmeMain.validaCand();
		}else{
			getJList_Validacao().setListData(l);
			// For example, three messages give the title "Validação - 3 erro(s)"; the dialog is
			// not modal, so the form stays usable while it is open.
			getJDialog_Validacao().setTitle("Validação - "+l.size()+" erro(s)");
			getJDialog_Validacao().setLocationRelativeTo(this);
			getJDialog_Validacao().setVisible(true);
		}
		return l;
	}
}
