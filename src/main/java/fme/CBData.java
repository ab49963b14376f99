/*
 * Keeps the form's registers as shared static state and drives them as one set: the constructor
 * builds each register and lists it in Registos, and clear, after_open, extract, save and open
 * walk that list in order. The constructor must run first, since Registos is only set there. Apart
 * from clear, each pass acts only on registers marked started. save writes them into one XML
 * document, and open reads one back by matching child elements to registers by tag.
 */
package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

//---------------------------------------------------------------------------
class CBData{
	static String medida="";
	static String extensao="";
	static String aviso="";
	static String isolada="";
	/**
	 * True only while open is reading a file; the finally in open resets it even when reading
	 * fails.
	 */
	static boolean reading_xml=false;

	static CBRegisto Params;
	static CBRegisto_Promotor Promotor;
	static CBRegisto_DadosGerais DadosGerais;
	static CBRegisto_Calend2 Calend2;
	static CBTabela_QInv QInv;
	static CBRegisto_QInvReg QInvReg;
	static CBTabela_planoFinanc planoFinanc;
	static CBRegisto_TotFinanc TotFinanc;
	static CBRegisto_fOper fOper;
	static CBRegisto_agrHidrico aH;
	static CBRegisto RegimeIva;
	static CBTabela LocalInd;
	static CBTabela Grupo;
	/**
	 * The order in which registers are cleared, initialised, extracted and written; save emits
	 * their elements in this order.
	 */
	static CBRegisto[] Registos;

	// The totals come before the tables that feed them.
	CBData(){
		Params=new CBRegisto();
		Promotor=new CBRegisto_Promotor();
		aH=new CBRegisto_agrHidrico();
		DadosGerais=new CBRegisto_DadosGerais();
		Calend2=new CBRegisto_Calend2();
		QInvReg=new CBRegisto_QInvReg();
		fOper=new CBRegisto_fOper();
		QInv=new CBTabela_QInv();
		TotFinanc=new CBRegisto_TotFinanc();
		planoFinanc=new CBTabela_planoFinanc();
		RegimeIva=new CBRegisto();
		LocalInd=new CBTabela();
		Grupo=new CBTabela();
		Registos=new CBRegisto[]{Params,Promotor,DadosGerais,aH,Calend2,QInv,QInvReg,fOper,planoFinanc,TotFinanc,RegimeIva,LocalInd,Grupo};
	}

	static void clear(){
		// clear reaches every register, started or not.
		for(CBRegisto r:Registos) r.clear();
	}

	static void after_open(){
		for(CBRegisto r:Registos) if(r.started) r.init();
	}

	// This form keeps no other data that depends on the year of application.
	static void on_update_proj_agr(){
	}

	static void extract(){
		for(CBRegisto r:Registos) if(r.started) r.extract();
	}

	//------------------------------------------------------------
	static void save(File f) throws Exception{
		// The root element is named fmeMain.entrada, which open sets to the root tag of the file
		// it read, so saving keeps that name.
		StringBuffer s=new StringBuffer(fmeMain.xmltag+"<"+fmeMain.entrada+">\n");
		for(CBRegisto r:Registos) if(r.started) r.xml(s);
		s.append("</"+fmeMain.entrada+">\n");
		// The text is encoded with fmeMain.xmlenc, and the finally closes the writer even when the
		// write fails.
		Writer w=new OutputStreamWriter(new FileOutputStream(f), fmeMain.xmlenc);
		try { w.write(s.toString()); }
		finally { w.close(); }
	}

	// A file that is not an application is refused before anything is cleared.
	static void open(File f) throws Exception{
		Element root=DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		if(!root.getTagName().startsWith(fmeMain.prefix))
			throw new Exception("O ficheiro não contém uma candidatura.");
		reading_xml=true;
		try{
			// Clearing first leaves empty any field that the file does not mention, rather than
			// keeping its earlier value.
			clear();
			// Each child goes to every started register whose tag equals its own; children that
			// match no register are ignored.
			for(Element e:CBRegisto.filhos(root))
				for(CBRegisto r:Registos)
					if(r.started && r.tag.equals(e.getTagName())) r.read(e);
			fmeMain.entrada=root.getTagName();
		}
		finally { reading_xml=false; }
	}
}
