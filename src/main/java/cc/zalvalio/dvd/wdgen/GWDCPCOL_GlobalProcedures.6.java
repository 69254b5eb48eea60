package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Each procedure brackets its body between initExecProcGlobale and finExecProcGlobale; the finally
 * blocks run the closing call on every return path, including the early ones.
 */
class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid
{

	private static final GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures();

	////////////////////////////////////////////////////////////////////////////////
	/// Procédure globale : EAN_CalcCRC \n
	/// EAN_CalcCRC(<Code>, [<Type>])
	////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_eAN_CalcCRC( WDObjet pWD_Code, WDObjet pWD_Type )
	{
		ms_instance.initExecProcGlobale( "EAN_CalcCRC" );

		try
		{
			WDObjet lWD_Valeur = new WDEntier4();
			WDObjet lWD_Boucle = new WDEntier4();
			WDObjet lWD_Clef = new WDEntier4();
			WDObjet WDVAR_Code = new WDChaineU();
			WDObjet lWD_TailleCode = new WDEntier4();

			if ( WDAPIChaine.taille( pWD_Code ).opDiff( 0 ) )
			{
				lWD_Valeur.setValeur( 0 );

				WDVAR_Code.setValeur( pWD_Code );

				// An explicit type trims one trailing check digit only when the length is exactly
				// one more than the type. A code of any other length is weighted as it stands.
				if ( pWD_Type.opEgal( 7 ) )
				{
					if ( WDAPIChaine.taille( WDVAR_Code ).opEgal( 8 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 7 ) );
					}
				}
				else if ( pWD_Type.opEgal( 12 ) )
				{
					if ( WDAPIChaine.taille( WDVAR_Code ).opEgal( 13 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 12 ) );
					}
				}
				else if ( pWD_Type.opEgal( 13 ) )
				{
					if ( WDAPIChaine.taille( WDVAR_Code ).opEgal( 14 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 13 ) );
					}
				}
				else
				{
					// Type 0 (or any unrecognised type) infers the type from the length and
					// overwrites the caller's type argument with it. Lengths other than 7, 8, 12,
					// 13 or 14 yield an empty string.
					WDObjet lWD_Taille = WDAPIChaine.taille( WDVAR_Code );
					if ( lWD_Taille.opEgal( 7 ) )
					{
						pWD_Type.setValeur( 7 );
					}
					else if ( lWD_Taille.opEgal( 8 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 7 ) );
						pWD_Type.setValeur( 7 );
					}
					else if ( lWD_Taille.opEgal( 12 ) )
					{
						pWD_Type.setValeur( 12 );
					}
					else if ( lWD_Taille.opEgal( 13 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 12 ) );
						pWD_Type.setValeur( 12 );
					}
					else if ( lWD_Taille.opEgal( 14 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 13 ) );
						pWD_Type.setValeur( 13 );
					}
					else
					{
						return new WDChaineU( "" );
					}
				}

				lWD_TailleCode.setValeur( WDAPIChaine.taille( WDVAR_Code ) );

				for ( lWD_Boucle.setValeur( 1 ) ; lWD_Boucle.opInfEgal( lWD_TailleCode ) ; lWD_Boucle.opInc() )
				{
					// This is true for even 1-based positions. The weights alternate so that the
					// rightmost data digit always gets 3 (odd positions for 7 and 13, even
					// positions for 12). Example: "400638133393" sums to 89, 89 mod 10 = 9, 10 - 9
					// = 1, giving "4006381333931".
					if ( lWD_Boucle.opDiv( 2 ).opEgal( WDAPIMath.partieEntiere( lWD_Boucle.opDiv( 2 ) ) ) )
					{
						if ( pWD_Type.opEgal( 7 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
						}
						else if ( pWD_Type.opEgal( 12 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
						}
						else if ( pWD_Type.opEgal( 13 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
						}
					}
					else
					{
						if ( pWD_Type.opEgal( 7 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
						}
						else if ( pWD_Type.opEgal( 12 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
						}
						else if ( pWD_Type.opEgal( 13 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
						}
					}
				}

				lWD_Clef.setValeur( lWD_Valeur.opMod( 10 ) );
				lWD_Clef.setValeur( ( new WDEntier4( 10 ) ).opMoins( lWD_Clef ) );

				// A remainder of 0 would give 10, so it is folded back to the single digit 0.
				if ( lWD_Clef.opEgal( 10 ) )
				{
					lWD_Clef.setValeur( 0 );
				}

				// Append the check digit to the code without its former check digit
				return WDVAR_Code.opPlus( WDAPINum.numeriqueVersChaine( lWD_Clef, "d" ) );
			}
			else
			{
				// Empty input returns a boolean rather than a string, so callers must handle both
				// result types.
				return new WDBooleen( false );
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_eAN_CalcCRC( WDObjet pWD_Code )
	{
		return fWD_eAN_CalcCRC( pWD_Code, new WDEntier4( 0 ) );
	}

	////////////////////////////////////////////////////////////////////////////////
	/// Procédure globale : EAN_Check \n
	/// EAN_Check(<Code>)
	////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_eAN_Check( WDObjet pWD_Code )
	{
		ms_instance.initExecProcGlobale( "EAN_Check" );

		try
		{
			WDObjet lWD_Valeur = new WDEntier4();
			WDObjet lWD_Boucle = new WDEntier4();
			WDObjet lWD_Clef = new WDEntier4();
			WDObjet lWD_TailleCode = new WDEntier4();

			if ( WDAPIChaine.taille( pWD_Code ).opDiff( 0 ) )
			{
				// Only 8- and 13-digit codes, including their check digit, are accepted. Both
				// comparisons are evaluated.
				if ( WDAPIChaine.taille( pWD_Code ).opDiff( 8 ) & WDAPIChaine.taille( pWD_Code ).opDiff( 13 ) )
				{
					return new WDBooleen( false );
				}
				else
				{
					lWD_Valeur.setValeur( 0 );
					// The last character is the check digit, so it is excluded from the weighted
					// sum.
					lWD_TailleCode.setValeur( ( (WDObjet)WDAPIChaine.taille( pWD_Code ) ).opMoins( 1 ) );

					for ( lWD_Boucle.setValeur( 1 ) ; lWD_Boucle.opInfEgal( lWD_TailleCode ) ; lWD_Boucle.opInc() )
					{
						if ( lWD_Boucle.opDiv( 2 ).opEgal( WDAPIMath.partieEntiere( lWD_Boucle.opDiv( 2 ) ) ) )
						{
							if ( WDAPIChaine.taille( pWD_Code ).opEgal( 8 ) )
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
							}
							else
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
							}
						}
						else
						{
							if ( WDAPIChaine.taille( pWD_Code ).opEgal( 8 ) )
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
							}
							else
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
							}
						}
					}

					lWD_Clef.setValeur( lWD_Valeur.opMod( 10 ) );
					lWD_Clef.setValeur( ( new WDEntier4( 10 ) ).opMoins( lWD_Clef ) );

					if ( lWD_Clef.opEgal( 10 ) )
					{
						lWD_Clef.setValeur( 0 );
					}

					// The recomputed digit is compared against the numeric value of the final
					// character.
					if ( WDAPIChaine.val( WDAPIChaine.droite( pWD_Code, 1 ) ).opDiff( lWD_Clef ) )
					{
						return new WDBooleen( false );
					}
					else
					{
						return new WDBooleen( true );
					}
				}
			}
			else
			{
				return new WDBooleen( false );
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
