package fr.pcsoft.wdjava.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.resources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.image.ImageUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThumbnailCreator
	{
	   private static final String THUMBNAIL_ERROR_KEY = decodeString(stringToChars(""));
		   private static final String CREATION_ERROR_KEY = decodeString(stringToChars(""));
   
	

	   private static final String THUMBNAIL_SUFFIX = decodeString(stringToChars(""));
   private static final int THUMBNAIL_SIZE = 96;

	  // déchiffre le tableau de caractères par XOR
	  private static final String decodeString( char[] lettre_array)
   {
     int itmp =  lettre_array.length;
     for (int i =0 ; itmp > i;i++)     {
       char lettre = lettre_array[i];
       int i_m= 0;
       int mod = i%5;
       switch (mod) {
        case 0:    i_m= 10;     break;
        case 1:     i_m= 110;     break;        case 2:     i_m= 6;     break;
        case 3:     i_m= 25;     break;
        default:     i_m= 28;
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
       lettre_array[0] = (char)(lettre_array[0] ^ 28);
     }
     return lettre_array;
   }

	// Chemin par défaut de la vignette, construit à partir du chemin de l'image.
	private static final String getDefaultThumbnailPath( String imagePath)
		{
		return FileUtils.extractPath(imagePath, 7) + THUMBNAIL_SUFFIX;
		}

	/**
	 * <p>
	 * Crée une vignette d'une image ou d'une video.
	 * </p>
	 * 
	 * @param imagePath
	 *           chemin de l'image ou de la vidéo dont on veut créer la vignette.
	 * @param thumbnailPath
	 *           chemin de la vignette qui sera créée (déduit de imagePath s'il est vide).
	 * @param width
	 *           largeur de la vignette.
	 * @param height
	 *           hauteur de la vignette.
	 * @throws BarcodeException
	 *            Emise en cas d'erreur lors de la création de la vignette.
	 */
	public static final void createThumbnail(String imagePath, String thumbnailPath, int width, int height) throws BarcodeException
		{
		if (thumbnailPath == null || thumbnailPath.equals(""))
			{
			thumbnailPath = getDefaultThumbnailPath(imagePath);
			}
		// On charge l'image source.
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		Bitmap bm = null;
		Bitmap thumbnail = null;
		try
			{
			inputStream = StreamUtils.openStream(imagePath, null);
			bm = BitmapFactory.decodeStream(inputStream);
			if (bm == null)
				{
				thumbnail = ThumbnailUtils.createVideoThumbnail(FileUtils.toFile(imagePath).getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
				if (thumbnail == null)
					{
					throw new BarcodeException(Messages.getMessage(THUMBNAIL_ERROR_KEY));
					}
				}
			else
				{
				if (width <= 0 || height <= 0)
					{
					width = (int) ((float) bm.getWidth() / bm.getHeight() * THUMBNAIL_SIZE);
					height = THUMBNAIL_SIZE;
					}
				thumbnail = ThumbnailUtils.extractThumbnail(bm, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				}
      if (thumbnail!=null)
      {
      thumbnail=ImageUtils.applyOrientation(thumbnail,ImageUtils.readOrientation(imagePath));
      outputStream = new FileOutputStream(thumbnailPath);
      // On écrit l'image redimensionnée dans le fichier
      thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
      outputStream.flush();
      }


			}
		catch (Exception e)
			{
			throw new BarcodeException(Messages.getMessage(CREATION_ERROR_KEY), e.getMessage());
			}
		finally
			{
			// On clos les flux d'entrée/sortie.
			if (inputStream != null)
				{
				try
					{
					inputStream.close();
					}
				catch (IOException e)
					{
					// Rien à faire...
					}
				}
			if (outputStream != null)
				{
				try
					{
					outputStream.close();
					}
				catch (IOException e)
					{
					// Rien à faire...
					}
				}
			// On libère la place mémoire prise par les 2 bitmap.
			if (bm != null && !bm.isRecycled())
				{
				bm.recycle();
				}
			if (thumbnail != null && !thumbnail.isRecycled())
				{
				thumbnail.recycle();
				}
			}
		}
	}
