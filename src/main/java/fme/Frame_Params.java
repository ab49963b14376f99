/*
 * Shows a fixed-size start page with logos, a programme title and configuration text, plus a
 * bottom panel for a selection. The lazy getters build all of the components once, with null
 * layouts and absolute bounds, so only the set positions place them. set_params fills the texts
 * from a map and sets whether the bottom panel shows. print_page creates the print handler that
 * print then delegates to. clear_page and validar_pg work on the shared CBData.Params data, not on
 * the labels.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_Params extends DefaultFrame implements Pagina_Base{

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private JPanel jPanel_Inicio = null;
    private JLabel jLabel_Europa = null;
    private JLabel jLabel_Proder = null;
    private JLabel jLabel_Versao = null;
    private JLabel jLabel_Programa = null;
    private JLabel jLabel_Config1 = null;
    private JLabel jLabel_Config2 = null;
    private JLabel jLabel_Minist = null;
	private JPanel jPanel_Selected = null;
	private JLabel jLabel_Selected = null;
	/**
	 * Fixed size in pixels. Both initialize and getPreferredSize read these two fields, so a
	 * change here keeps the frame size and the preferred size in step.
	 */
	private int my_height=456;
	private int my_width=670;
	
    /**
     * This is the default constructor
     */
    public Frame_Params() {
        super();
        initialize();
    }

	@SuppressWarnings("unchecked")
	public void set_params(HashMap params)
	{	jLabel_Config1.setText((String)params.get("CONFIG1"));
		// CONFIG2 may hold a backslash followed by n as a line marker, and each one becomes an
		// HTML break inside a centred HTML label, so "a\nb" shows as two centred lines. CONFIG1 is
		// set as plain text with no such conversion.
		jLabel_Config2.setText("<html><center>"+((String)params.get("CONFIG2")).replace("\\n","<br>")+"</center></html>");
		
		// Hidden first, so that a later call without SELECTED hides a panel shown by an earlier
		// call.
		jPanel_Selected.setVisible(false);
		// The panel is shown only when SELECTED holds text.
		if(params.get("SELECTED")!=null)
		{	jLabel_Selected.setText("<html><center>"+((String)params.get("SELECTED")).replace("\\n","<br>")+"</center></html>");
			jPanel_Selected.setVisible(true);
		}
	}
	
    /**
     * Returns the same my_width x my_height that initialize sets. With a null layout nothing else
     * computes a size.
     */
    public Dimension getPreferredSize(){
    	return new Dimension(my_width,my_height);
     }
    
    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        this.setSize(my_width, my_height);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // The content pane layout is also null, so the panels keep the bounds set in their getters
        // and nothing resizes them.
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
            jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jContentPane.setSize(new Dimension(655, 456));
            jContentPane.add(getJPanel_Inicio(), null);
            jContentPane.add(getJPanel_Selected(), null);		
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel_Inicio
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Inicio() {
        if (jPanel_Inicio == null) {
        	jLabel_Europa = new JLabel();
            jLabel_Europa.setBounds(new java.awt.Rectangle(10,10,180,66));
            jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("ue_2.png")));
            jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Proder = new JLabel();
            jLabel_Proder.setBounds(new java.awt.Rectangle(270,12,100,66));
            jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.gif")));
            jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Versao = new JLabel();
            jLabel_Versao.setBounds(new java.awt.Rectangle(17,123,606,66));
            jLabel_Versao.setText("<html><color = \"#FF0000\"><center>VERSÃO DE TRABALHO<br>3.08 de 2014-01-07</center></color></html>");
            jLabel_Versao.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Versao.setVerticalAlignment(SwingConstants.CENTER);
            jLabel_Versao.setFont(fmeFrame.letra_grande);         
            jLabel_Minist = new JLabel();
            jLabel_Minist.setBounds(460,15,157,62);
            jLabel_Minist.setIcon(new ImageIcon(fmeFrame.class.getResource("mamaot_3.png")));
            jLabel_Minist.setHorizontalAlignment(SwingConstants.CENTER);
            // The version label is built and added to the panel but starts hidden, so it holds its
            // place in the absolute layout without being seen.
            jLabel_Versao.setVisible(false);
            jLabel_Programa = new JLabel();
            jLabel_Programa.setText("Programa de Desenvolvimento Rural - Promoção da Competitividade");
            jLabel_Programa.setBounds(new java.awt.Rectangle(16,88,608,32));
            jLabel_Programa.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Programa.setVerticalAlignment(SwingConstants.CENTER);
            jLabel_Programa.setFont(fmeFrame.letra_grande);         
            jLabel_Config1 = new JLabel();
            jLabel_Config1.setBounds(new java.awt.Rectangle(15,195,608,32));
            jLabel_Config1.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Config1.setVerticalAlignment(SwingConstants.CENTER);
            jLabel_Config1.setFont(fmeFrame.letra_grande);         
            jLabel_Config2 = new JLabel();
            jLabel_Config2.setBounds(new java.awt.Rectangle(16,246,608,114));
            jLabel_Config2.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Config2.setVerticalAlignment(SwingConstants.CENTER);
            jLabel_Config2.setFont(fmeFrame.letra_grande);         
            jPanel_Inicio = new JPanel();
            // Covers x 15 to 655 and y 10 to 377 in the content pane. The selected panel below
            // starts at y 385, which leaves an 8-pixel gap.
            jPanel_Inicio.setBounds(new java.awt.Rectangle(15,10,640,367));
            jPanel_Inicio.setLayout(null);
            jPanel_Inicio.setBorder(BorderFactory.createEtchedBorder());
            jPanel_Inicio.add(jLabel_Europa, null);
            jPanel_Inicio.add(jLabel_Proder, null);
            jPanel_Inicio.add(jLabel_Versao, null);
            jPanel_Inicio.add(jLabel_Programa, null);
            jPanel_Inicio.add(jLabel_Config1, null);
            jPanel_Inicio.add(jLabel_Config2, null);
            jPanel_Inicio.add(jLabel_Minist, null);
        }
        return jPanel_Inicio;
    }

	private JPanel getJPanel_Selected() {
		if (jPanel_Selected == null) {
			jLabel_Selected = new JLabel();
			jLabel_Selected.setBounds(new Rectangle(19, 11, 582, 35));
			jLabel_Selected.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setFont(fmeFrame.letra_grande);
			jPanel_Selected = new JPanel();
			jPanel_Selected.setLayout(null);
			// Spans y 385 to 440, inside the 456-pixel frame height. Whether it shows is decided
			// by set_params.
			jPanel_Selected.setBounds(new Rectangle(14, 385, 640, 55));
			jPanel_Selected.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Selected.add(jLabel_Selected, null);
		}
		return jPanel_Selected;
	}
	    
	/**
	 * These accessors return the CBData static values at the moment of the call. accao answers
	 * with CBData.extensao.
	 */
	public String medida(){ return CBData.medida;}
    public String accao(){ return CBData.extensao;}
	public String aviso(){ return CBData.aviso; }
	public String tipo(){ return CBData.isolada; }

	public void print_page(){
		// The current page caption is the key for both the header and the page footer that _lib
		// looks up.
		String name=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// start runs before any setting is made. The print width is the start panel's width plus 5
		// percent, so 640 becomes 672.
		print_handler.scaleToWidth((int)(1.05*jPanel_Inicio.getWidth()));
			print_handler.margem_y=50;
		print_handler.header=_lib.get_titulo(name);
		print_handler.footer_medida="Formulário PRODER";
		print_handler.footer_pag=_lib.get_pagina(name);
		print_handler.footer_promotor=null;
		// The handler prints only after the header, the footers and the margin have been set.
		print_handler.print_page();
	}
	/**
	 * Delegates to the handler that the latest print_page created, so print_page must run before
	 * this.
	 */
	public int print(Graphics g,PageFormat pf,int pageIndex) { return print_handler.print(g,pf,pageIndex); }
	public void clear_page(){
		// Clears the shared parameter data only. The labels keep their text until set_params runs
		// again.
		CBData.Params.clear();
	}
	public CHValid_Grp validar_pg(){
		// The group is captioned with the caption of the page named Params and holds the result of
		// validating CBData.Params with a null argument.
		CHValid_Grp v=new CHValid_Grp(fmeFrame.Paginas.getCaption("Params"));
		v.add_grp(CBData.Params.validar(null));
		return v;
	}
}
