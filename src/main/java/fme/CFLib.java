/*
 * Shared validators: dates, non-negative decimals such as 12 or 3.50, and four-digit years with
 * the range 2013 to 2014.
 */
package fme;

//---------------------------------------------------------------------------
class CFLib{
	static final CFType_Data VLD_DATA=new CFType_Data();
	static final CFType VLD_VALOR_0=new CFType("\\d+(\\.\\d+)?","Valor inválido. Indique um número igual ou superior a 0.");
	static final CFType_Ano VLD_ANO_CAND=new CFType_Ano(2013,2014);
}
