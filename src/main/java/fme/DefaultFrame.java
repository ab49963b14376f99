/*
 * Base for the form's pages as fixed-size internal frames, with helpers that make labels and text
 * fields at absolute positions in the form's font. print_page sets up a CHPrint for the current
 * page with its title, the form name, the page label and the promoter's NIF, and print hands the
 * drawing to that handler.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//---------------------------------------------------------------------------
abstract class DefaultFrame extends JInternalFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler=null;

	// Every child of a page is placed by absolute bounds.
	void initialize(JPanel jContentPane){
		this.setSize(670, 456);
		this.setContentPane(jContentPane);
		this.setResizable(false);
		this.setBorder(null);
	}

	static JLabel novo_label(String texto,int x,int y,int w){
		JLabel l=new JLabel(texto);
		l.setBounds(x, y, w, 22);
		l.setFont(fmeFrame.letra);
		return l;
	}

	static JTextField novo_campo(int x,int y,int w,boolean editavel){
		JTextField t=new JTextField();
		t.setBounds(x, y, w, 22);
		t.setEditable(editavel);
		return t;
	}

	public void print_page(){
		String name=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// 105% of the content width leaves a small side margin; for example, a pane 650 wide fits
		// 682 units into the paper's width.
		print_handler.scaleToWidth((int)(1.05*getContentPane().getWidth()));
		print_handler.margem_y=50;
		print_handler.header=_lib.get_titulo(name);
		print_handler.footer_medida="Formulário PRODER";
		print_handler.footer_pag=_lib.get_pagina(name);
		// Reads the stored NIF, so CBData must already be built.
		print_handler.footer_promotor="NIF: "+CBData.Promotor.getByName("nif").v;
		print_handler.print_page();
	}
	/**
	 * print works only after print_page has made the handler.
	 */
	public int print(Graphics g,PageFormat pf,int pageIndex) { return print_handler.print(g,pf,pageIndex); }
}
