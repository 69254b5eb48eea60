/*
 * Orders strings of the form "A\tB" by the product A*B, e.g. for ranking sizes; compare subtracts
 * the two products.
 */
package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.Comparator;

class TabValueComparator implements Comparator<String>
	{
	 private static final String MISSING_TAB_MESSAGE = decodeString(stringToChars(""));
	   
	   final CameraManager cameraManager;

	   TabValueComparator(CameraManager manager) {
		         cameraManager=manager;
		     }

	  // déchiffre le tableau de caractères par XOR
	  private static final String decodeString( char[] lettre_array)
   {
     int itmp =  lettre_array.length;
     for (int i =0 ; itmp > i;i++)     {
       char lettre = lettre_array[i];
       int i_m= 0;
       int mod = i%5;
       switch (mod) {
        case 0:    i_m= 71;     break;
        case 1:     i_m= 10;     break;        case 2:     i_m= 4;     break;
        case 3:     i_m= 106;     break;
        default:     i_m= 74;
       }
       lettre_array[i]= (char)(lettre ^ i_m);
     }
     return new String(lettre_array).intern();
   }
   // convertit la chaîne en tableau de caractères
   private static char[]stringToChars( String msg)
   {
     char[] lettre_array = msg.toCharArray();
     if (lettre_array.length < 2)     {
       lettre_array[0] = (char)(lettre_array[0] ^ 74);
     }
     return lettre_array;
   }
	 private int parseTabProduct(String size) {
       // The tab must be neither the first nor the last character: "640\t480" gives 307200, while
       // "\t480" or "640" logs and yields 0, which sorts before any positive product.
       int indexTab = size.indexOf("\t");
       int result;
       if(indexTab>0&&indexTab<size.length()-1)
         {
           result = NumberParser.parseInt(size.substring(0,indexTab)) * NumberParser.parseInt(size.substring(indexTab + 1));
         }
       else
         {
           DebugLog.logMessage(MISSING_TAB_MESSAGE);
           result = 0;
         }
       return result;
     }

     @Override
   public int compare(String size1, String size2) {
       // "320\t240" against "640\t480" gives 76800 - 307200, a negative value, so the first sorts
       // before the second.
       return parseTabProduct(size1)-parseTabProduct(size2);
     }

	}
