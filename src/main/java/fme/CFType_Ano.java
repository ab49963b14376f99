package fme;

//---------------------------------------------------------------------------
class CFType_Ano extends CFType{
	// The range that validation reports; on entry only four digits are asked.
	int ano_inicial;
	int ano_final;

	CFType_Ano(int ano_inicial,int ano_final){
		super("\\d{4}","Ano inválido. Use quatro algarismos.");
		this.ano_inicial=ano_inicial;
		this.ano_final=ano_final;
	}
}
