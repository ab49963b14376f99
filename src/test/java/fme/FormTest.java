/*
 * Integration tests that start the whole program through fmeMain.main and run it against the
 * validation service stub in stubs/, started as a separate process. A timer records the text of
 * each modal dialog and closes it, and a rule runs every test on the event thread. Helpers type
 * into fields, edit table cells and press keys as a user would. All tests share one running
 * program, so each starts with a new candidature and restores any configuration or flag it
 * changes.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

// The program started as fmeMain starts it, against the web service stand-in of stubs/.
public class FormTest{
	/**
	 * Texts of the dialogs the timer closed, in order; cleared before each test.
	 */
	static Vector<String> mensagens=new Vector<>();
	static Process servico;

	@BeforeClass
	public static void arranca() throws Exception{
		// Port 0 lets the system choose a free port; the socket is closed at once so the stub can
		// bind it.
		int porta=new java.net.ServerSocket(0){{ close(); }}.getLocalPort();
		// The stub runs from source; the NIF/notice pair passed here is reported as already
		// submitted, which the validar test relies on.
		servico=new ProcessBuilder("java", "stubs/ServicoValidacoes.java", ""+porta, "123456789/AVISO-01-2013").start();
		// The stub prints its first line only after its server starts, so this read waits until it
		// is listening.
		new BufferedReader(new InputStreamReader(servico.getInputStream())).readLine();
		System.setProperty("fme.servidor", "http://127.0.0.1:"+porta);
		// Closes every modal dialog, keeping its text.
		new Timer(100, e -> {
			for(Window w:Window.getWindows())
				if(w instanceof JDialog && ((JDialog)w).isModal() && w.isShowing()){
					mensagens.add(texto(w));
					w.dispose();
				}
		}).start();
		// The timer is already running, so dialogs raised during start-up are closed too.
		fmeMain.main(new String[0]);
	}

	// Each test runs on the event thread: a dialog shown from another thread and closed by the timer
	// before its modal loop starts would block that thread for good.
	@Rule
	public TestRule naThreadDeEventos=(base, d) -> new Statement(){
		public void evaluate() throws Throwable{
			// An array lets the lambda hand the failure back out of invokeAndWait.
			Throwable[] erro={null};
			SwingUtilities.invokeAndWait(() -> {
				try{ base.evaluate(); }catch(Throwable t){ erro[0]=t; }
			});
			// The failure is rethrown so JUnit reports it as the test's own.
			if(erro[0]!=null) throw erro[0];
		}
	};

	@AfterClass
	public static void termina(){
		servico.destroy();
		fmeMain.delete_TempFolder();
	}

	@Before
	public void novo(){
		// A new candidature clears the data a previous test left.
		fmeMain.frame.novo();
		mensagens.clear();
	}

	static String texto(Component c){
		// Hidden components add nothing; option panes give their message, and labels their text
		// followed by a newline.
		if(!c.isVisible()) return "";
		if(c instanceof JOptionPane) return String.valueOf(((JOptionPane)c).getMessage());
		String s= c instanceof JLabel? ((JLabel)c).getText()+"\n" : "";
		if(c instanceof Container) for(Component f:((Container)c).getComponents()) s+=texto(f);
		return s;
	}

	static void escreve(javax.swing.JTextField t,String v){
		t.setText(v);
		// Posting the action event runs the field's listeners as if Enter had been pressed.
		t.postActionEvent();
	}

	static void edita(CBTabela t,String col,int row,String v){
		int c=0;
		while(t.handler.visiveis[c]!=t.getCol(col)) c++;
		t.handler.setValueAt(v, row, c);
	}

	static void tecla(CBTabela t,int row,int code,int mod){
		// The row is selected first because the key actions work on the selected row; the
		// listeners are called directly, not through the event queue.
		t.handler.j.setRowSelectionInterval(row, row);
		for(java.awt.event.KeyListener k:t.handler.j.getKeyListeners())
			k.keyPressed(new KeyEvent(t.handler.j, KeyEvent.KEY_PRESSED, 0, mod, code, KeyEvent.CHAR_UNDEFINED));
	}

	static String msgs(DefaultFrame p){
		Vector<CHValid_Msg> l=new Vector<>();
		p.validar_pg().listar(l);
		return l.toString();
	}

	static Frame_IdPromotor pIdPromotor(){ return (Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor"); }
	static Frame_sitActual pSitActual(){ return (Frame_sitActual)fmeFrame.Paginas.getPage("sitActual"); }

	// Fills every page with values that validate.
	static void preenche(){
		escreve(pIdPromotor().getJTextField_NIF(), "123456789");
		escreve(pIdPromotor().getjTextField_AnoCand(), "2013");
		pIdPromotor().getJCheckBox_Aut().setSelected(true);
		// The ampersand, angle brackets and accented letters check that saving and reopening keep
		// the text intact.
		escreve(pSitActual().getJTextField(), "Regadio do Vale & <Sorraia> ção");
		escreve(pSitActual().getJTextField_Lig(), "Ponto 1");
		escreve(pSitActual().getJTextField_DataInicial2(), "2012-05-01");
		escreve(pSitActual().getJTextField_DataFinal2(), "2013-12-31");
		for(int r=0;r<2;r++){
			edita(CBData.QInv, "descricao_d", r, "Obras de construção civil");
			edita(CBData.QInv, "unicap_d", r, "Metro");
			edita(CBData.QInv, "unidades", r, "10");
			edita(CBData.QInv, "calendario_in", r, "2012-06-01");
			edita(CBData.QInv, "calendario_fim", r, "2013-06-30");
			edita(CBData.QInv, "montante", r, r==0? "1000" : "500.5");
			edita(CBData.planoFinanc, "data", r, "2013-01-1"+r);
			edita(CBData.planoFinanc, "apoio", r, "300");
			edita(CBData.planoFinanc, "autoFinanc", r, "700");
		}
	}

	@Test
	public void arranque(){
		// Five pages load, and the first page, captioned Início, is the one shown at start.
		assertEquals(5, fmeFrame.Paginas.size());
		assertEquals("Início", fmeFrame.Paginas.getCaption());
		assertTrue(fmeFrame.Paginas.getPage("Params").isVisible());
		String t=texto(fmeFrame.Paginas.getPage("Params"));
		assertTrue(t.contains("Acção 1.6.5 - Sustentabilidade") && t.contains("Formulário de Candidatura<br>Modernização") && t.contains("Candidatura isolada"));
		// A config without SELECTED hides the selection panel.
		Frame_Params f=(Frame_Params)fmeFrame.Paginas.getPage("Params");
		// A copy is edited so the frame's own params stay whole and can be set back afterwards.
		HashMap<String,String> p=new HashMap<>(fmeMain.frame.params);
		p.remove("SELECTED");
		f.set_params(p);
		assertFalse(texto(f).contains("Candidatura isolada"));
		f.set_params(fmeMain.frame.params);
		String ano=Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
		assertEquals(ano, pIdPromotor().getjTextField_AnoCand().getText());
		assertEquals(ano, CBData.aH.getByName("ano_cand").v);
	}

	@Test
	public void dadosGerais(){
		escreve(pIdPromotor().getjTextField_AnoCand(), "20x5");
		// Invalid text produces a dialog; a valid year then shows on the financing plan page.
		assertTrue(mensagens.toString().contains("Ano inválido"));
		escreve(pIdPromotor().getjTextField_AnoCand(), "2015");
		assertEquals("2015", ((Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro")).getJTextField_Ano().getText());
		String m=msgs(pIdPromotor());
		assertTrue(m, m.contains("NIF - preenchimento obrigatório") && m.contains("Ano de Candidatura começa em 2013 e termina em 2014")
				&& m.contains("Autorização de utilização de dados - preenchimento obrigatório"));
		preenche();
		assertEquals("[]", msgs(pIdPromotor()));
		assertEquals("1", CBData.DadosGerais.getByName("aut_dados").v);
	}

	@Test
	public void calendario(){
		// An end date after 2013-12-31, a start date before submission and 30 February are each
		// rejected with a dialog and leave the date empty.
		escreve(pSitActual().getJTextField_DataFinal2(), "2014-01-01");
		escreve(pSitActual().getJTextField_DataInicial2(), "2012-04-16");
		escreve(pSitActual().getJTextField_DataInicial2(), "2012-02-30");
		assertEquals("", CBData.Calend2.getByName("data_fim_fisi").v);
		assertEquals("", pSitActual().getJTextField_DataInicial2().getText());
		assertTrue(mensagens.get(0).contains("posterior a 2013-12-31") && mensagens.get(1).contains("anterior à data de submissão")
				&& mensagens.get(2).contains("Data inválida"));
		assertEquals(4, CBData.Calend2.validar(null).msgs.size());
		escreve(pSitActual().getJTextField_DataInicial2(), "2013-05-01");
		escreve(pSitActual().getJTextField_DataFinal2(), "2013-04-30");
		assertTrue(msgs(pSitActual()).contains("Data de Termo da Operação não pode ser inferior"));
	}

	@Test
	public void investimentos(){
		preenche();
		CBTabela_QInv t=CBData.QInv;
		assertEquals("2", t.getColValue("descricao", 0));
		assertEquals("2", t.getColValue("unicap", 1));
		assertEquals("500.5", t.getColValue("iva", 1));
		assertEquals("1500.50", CBData.QInvReg.getByName("total_inv").v);
		assertEquals("1500.50", CBData.fOper.getByName("total_elegivel").v);
		// An end date after 2013-12-31 leaves the cell empty.
		edita(t, "calendario_fim", 2, "2014-01-01");
		assertEquals("", t.getColValue("calendario_fim", 2));
		assertTrue(mensagens.toString().contains("posterior a 2013-12-31"));
		edita(t, "montante", 2, "20");
		// Ctrl+Up moves the 20 row from index 2 to index 1; Insert then copies row 0's 1000,
		// giving 1000 + 1000 + 20 + 500.5 = 2520.50.
		tecla(t, 2, KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK);
		assertEquals("20", t.getColValue("iva", 1));
		assertTrue(msgs(fmeFrame.Paginas.getPage("QInv")).contains("Linha 2 incompleta: Classificação/ Descrição - preenchimento obrigatório"));
		tecla(t, 0, KeyEvent.VK_INSERT, 0);
		assertEquals("2520.50", CBData.QInvReg.getByName("total_inv").v);
		tecla(t, 0, KeyEvent.VK_DELETE, 0);
		// Two deletes at row 0 leave 20 + 500.5 = 520.50, and the table keeps its 13 rows, the
		// last one empty.
		tecla(t, 0, KeyEvent.VK_DELETE, 0);
		assertEquals("520.50", CBData.fOper.getByName("total_elegivel").v);
		assertEquals(13, t.dados.size());
		assertTrue(t.isRowEmpty(12));
	}

	@Test
	public void planoFinanceiro(){
		preenche();
		CBTabela_planoFinanc t=CBData.planoFinanc;
		assertEquals("1000.0", t.getColValue("inv", 1));
		assertEquals("600.00", CBData.TotFinanc.getByName("apoio").v);
		assertEquals("2000.00", CBData.TotFinanc.getByName("inv").v);
		// A 2009 date is rejected, and support of 50 alone on row 3 leaves that row missing its
		// date and self-financing.
		edita(t, "data", 2, "2009-12-31");
		assertEquals("", t.getColValue("data", 2));
		edita(t, "apoio", 2, "50");
		String m=msgs(fmeFrame.Paginas.getPage("aprovHidro"));
		assertTrue(m, m.contains("Linha 3 incompleta: data - preenchimento obrigatório") && m.contains("Linha 3 incompleta: autoFinanc"));
		// A start date of 2013-01-11 is later than row 1's 2013-01-10.
		escreve(pSitActual().getJTextField_DataInicial2(), "2013-01-11");
		assertTrue(msgs(fmeFrame.Paginas.getPage("aprovHidro")).contains("Linha 1 - Data não pode ser anterior à Data de Início da Operação"));
		CBData.Calend2.clear();
		assertEquals("[]", msgs(fmeFrame.Paginas.getPage("QInv")));
		assertFalse(msgs(fmeFrame.Paginas.getPage("aprovHidro")).contains("Operação"));
	}

	@Test
	public void validar(){
		Vector<CHValid_Msg> l=fmeMain.frame.validar();
		assertTrue(l.toString().contains("Dados Gerais: NIF - preenchimento obrigatório"));
		assertTrue(l.toString().contains("Plano Financeiro: Lista vazia"));
		// The last message belongs to the financing plan page, so selecting its page shows that
		// caption.
		fmeMain.frame.select_page(l.lastElement().reg.getPagina());
		assertEquals("Plano Financeiro", fmeFrame.Paginas.getCaption());
		preenche();
		assertEquals(0, fmeMain.frame.validar().size());
		// With no local errors, the first dialog reports none, and the second comes from the
		// service check against the pair given to the stub.
		assertTrue(mensagens.toString(), mensagens.get(0).contains("Não foram encontrados erros") && mensagens.get(1).contains("Já existe uma candidatura submetida"));
	}

	@Test
	public void imprimirLimpar() throws Exception{
		preenche();
		fmeMain.frame.select_page("QInv");
		DefaultFrame p=fmeFrame.Paginas.getPage("QInv");
		p.print_page();
		// Printing from the test shows a dialog, whichever way it ends.
		assertTrue(mensagens.toString(), mensagens.toString().matches("(?s).*(imprimir|Impressão).*"));
		BufferedImage img=new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, p.print(img.getGraphics(), new PageFormat(), 0));
		assertEquals(Printable.NO_SUCH_PAGE, p.print(img.getGraphics(), new PageFormat(), 1));
		// QInv sits at index 3, so the footer reads 3 + 1 = 4 of 5 pages.
		assertEquals("Página 4 de 5", p.print_handler.footer_pag);
		assertEquals("NIF: 123456789", p.print_handler.footer_promotor);
		// The pixel must not be black, which shows the page drew something.
		assertNotEquals(0, img.getRGB(300, 200) & 0xFFFFFF);
		p.clear_page();
		assertTrue(CBData.QInv.isEmpty());
		assertEquals("0.00", CBData.QInvReg.getByName("total_inv").v);
		fmeFrame.Paginas.getPage("aprovHidro").clear_page();
		assertEquals("0.00", CBData.TotFinanc.getByName("inv").v);
	}

	@Test
	public void acerca(){
		new fmeAcerca();
		assertTrue(mensagens.get(0).contains("Versão 3.08 de 2014-01-07"));
	}

	@Test
	public void gravarAbrir() throws Exception{
		preenche();
		File f=File.createTempFile("cand", ".xml");
		fmeMain.frame.gravar(f);
		fmeMain.frame.novo();
		assertEquals("", CBData.Promotor.getByName("nif").v);
		fmeMain.frame.abrir(f);
		assertEquals("Regadio do Vale & <Sorraia> ção", pSitActual().getJTextField().getText());
		assertEquals("123456789", CBData.Promotor.getByName("nif").v);
		assertTrue(pIdPromotor().getJCheckBox_Aut().isSelected());
		assertEquals("500.5", CBData.QInv.getColValue("montante", 1));
		assertEquals("2013-01-11", CBData.planoFinanc.getColValue("data", 1));
		// The plan table comes back with 8 rows, not only the 2 that were filled.
		assertEquals(8, CBData.planoFinanc.dados.size());
		assertEquals("1500.50", CBData.QInvReg.getByName("total_inv").v);
		assertEquals("2000.00", CBData.TotFinanc.getByName("inv").v);
		assertEquals(fmeMain.unica, fmeMain.entrada);
		// A file that is not a candidature must fail to open and leave the loaded data unchanged.
		Files.write(f.toPath(), "<html><p>x</p></html>".getBytes());
		fmeMain.frame.abrir(f);
		assertTrue(mensagens.get(0).contains("Não foi possível abrir"));
		assertEquals("123456789", CBData.Promotor.getByName("nif").v);
		f.delete();
	}

	@Test
	public void novaEntrada(){
		assertEquals("candidatura_isolada", fmeMain.nova_entrada());
		try{
			CBData.Grupo.started=true;
			CBData.Grupo.cols=new CHTabColModel[]{new CHTabColModel("entrada", "Entrada", true, false, true, null)};
			assertTrue(fmeMain.nova_entrada().matches("candidatura_\\d{7}"));
		}finally{
			// The flag is reset in finally so a failure here does not carry over into other tests.
			CBData.Grupo.started=false;
		}
	}

	@Test
	public void pastaTemporaria() throws Exception{
		File pasta=fmeMain.TempFolder;
		assertTrue(pasta.isDirectory());
		Files.write(fmeMain.tempFile("a.txt").toPath(), "x".getBytes());
		fmeMain.copy("a.txt", "b.txt");
		fmeMain.delete("a.txt");
		assertFalse(fmeMain.tempFile("a.txt").exists());
		assertTrue(fmeMain.tempFile("b.txt").exists());
		fmeMain.delete_TempFolder();
		assertFalse(pasta.exists());
		// The folder is created again because later tests and termina still use it.
		fmeMain.create_TempFolder();
	}

	@Test
	public void reconfigurar(){
		fmeMain.frame.select_page("QInv");
		// Reconfiguring returns to the first page yet keeps the data typed afterwards.
		fmeMain.reconfig("cfg-sustRegadio.xml", "fme-sustRegadio.xml");
		assertEquals(5, fmeFrame.Paginas.size());
		assertEquals("Início", fmeFrame.Paginas.getCaption());
		escreve(pIdPromotor().getJTextField_NIF(), "987654321");
		assertEquals("987654321", CBData.Promotor.getByName("nif").v);
		assertFalse(msgs(pIdPromotor()).contains("NIF"));
		fmeMain.configure("cfg-teste.xml");
		assertTrue(texto(fmeFrame.Paginas.getPage("Params")).contains("Outra configuração"));
		assertEquals("AVISO-TESTE", CBData.aviso);
		assertEquals("987654321", CBData.Promotor.getByName("nif").v);
		// The default configuration is loaded again so later tests find the usual pages.
		fmeMain.configure("cfg-sustRegadio.xml");
	}

	@Test
	public void opcoesArranque() throws Exception{
		try{
			new FormUpdater().replaceJar();
			fail();
		}catch(Exception e){
			assertTrue(e.getMessage().contains("_run.jar"));
		}
		new File("data").mkdir();
		new File("data/a.txt").createNewFile();
		new File("form.zip").createNewFile();
		fmeFrame antigo=fmeMain.frame;
		// The test expects the data folder and form.zip to be gone and a dialog to report that the
		// update failed; the old frame is disposed so only the new one remains.
		new fmeMain(true, true, false);
		antigo.dispose();
		assertFalse(new File("data").exists() || new File("form.zip").exists());
		assertTrue(mensagens.get(0).contains("Não foi possível actualizar"));
	}
}
