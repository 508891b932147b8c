package gui;

import Controls.PuzzleMouseAdapter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.ScramblerPuzzleModel;
import model.Settings;

/**
 * PuzzlePanel handles everything about the display of the puzzle itself.
 * It handles getting the image, scaling, passes clicks on to the model,
 * does updating the screen and so on.
 */
public class PuzzlePanel extends JPanel {

    private ScramblerPuzzleModel spm;
    private Image image,scaledImage;
    private Image[] pieces;
    private ImageIcon[] iconPieces;
    private int size,pieceWidth,pieceHeight,imageHeight,imageWidth;
    private int[][] placement;
    private int[] mark;
    /**
     * Static, so shared by all panels. It records the scale type that scaledImage was made with; a
     * mismatch with settings.scaleType triggers a rescale.
     */
    private static int scalingType;
    private Settings settings;
    private boolean newImage;
    /**
     * Panel size when the image was last scaled; a difference means the window was resized.
     */
    int prevSizeX,prevSizeY;


    /**
     * Constructor
     */
    public PuzzlePanel(ScramblerPuzzleModel mySPM,Settings sets) {
        spm=mySPM;
        settings=sets;
        size = settings.size;

        newImage=true;
        scalingType=settings.scaleType;
        PuzzleMouseAdapter mouseAdapter=new PuzzleMouseAdapter(this);
        this.addMouseListener(mouseAdapter);
    }

    /**
     * Resets the pieces for the current size setting and repaints, if an image is loaded.
     */
    public void newGame() {
    	// With no image loaded there is nothing to cut, and the old size is kept.
    	if(image!=null){
    		size=settings.size;
        	placement=new int[size][size];
            // Based on the panel, not the scaled image. On the next paint, reScale() cuts the
            // pieces again, since these arrays are empty.
            pieceWidth=getWidth()/size;
            pieceHeight=getHeight()/size;
            pieces=new Image[size*size];
            iconPieces=new ImageIcon[size*size];
            repaint();            
    	}
    }

    /**
     * Reacts to it when the user clicks on the puzzle
     * @param x    the x coordinate of the click
     * @param y    the y coordinate of the click
     */
    public void FieldClicked(int x,int y) {
    	if(image!=null){
            // For example, with pieceWidth 50 a click at x=130 lands in column 2. Clicks right of
            // or below the picture are clamped to the last column or row.
            int column=x/pieceWidth;
            int row=y/pieceHeight;
            if(column>=size) column=size-1;
            if(row>=size) row=size-1;
            if(column<0) column=0;
            if(row<0) row=0;
            // The message appears only when click() returns true and the model no longer reports
            // itself scrambled.
            if(spm.click(column, row)&&!spm.Scrambled()){
            	repaint();
                JOptionPane.showMessageDialog(
                        null,
                        "You have solved the puzzle!",
                        "Unscrambled!",
                        JOptionPane.PLAIN_MESSAGE);
            	}
            else
            	repaint();
    	}
    }

    /**
     * Prepares a picture to be displayed as the puzzle.
     *
     * @param filename  the name of the file containing the image
     */
    public void setImage(String filename) {
        size=settings.size;
        placement=new int[size][size];
        ImageIcon imageIcon=new ImageIcon(filename);
        image=imageIcon.getImage();
        // Forces scaleImage() to rescale even though the panel size has not changed.
        newImage=true;
        scaleImage();

                pieceWidth=getWidth()/size;
                pieceHeight=getHeight()/size;
                pieces=new Image[size*size];
                iconPieces=new ImageIcon[size*size];
        for(int i=0;i<size;i++)
            for(int j=0;j<size;j++)
            {
                // Pieces are stored column-major by position: column i, row j gives index
                // i+size*j. With size 3, column 2 and row 1 give index 5.
                pieces[i+size*j]=createImage(new FilteredImageSource(scaledImage.getSource(),new CropImageFilter(pieceWidth*i,pieceHeight*j,pieceWidth,pieceHeight)));
            }
    }

    /**
     * Paints the puzzle pieces in the order given by the model, the grid and the marked piece.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image!=null) {
            reScale();
            // placement[i][j] is the index into iconPieces of the piece shown at column i, row j.
            placement=spm.getPieces();
            for(int i=0;i<size;i++)
                for(int j=0;j<size;j++)
                {
                    iconPieces[placement[i][j]].paintIcon(this,g,i*pieceWidth,j*pieceHeight);
                }
        }
        // The grid is drawn only while scrambled. Lines stop at the scaled picture's edge, not the
        // panel's.
        if (settings.showGrid&&spm.Scrambled()) {
            g.setColor(settings.gridColor);
            for (int i=1;i<size;i++) {
                g.drawLine(i*pieceWidth,0,i*pieceWidth,imageHeight-1);
                g.drawLine(0,i*pieceHeight,imageWidth-1,i*pieceHeight);
            }
        }
        mark=spm.getMark();
        // A mark[0] value of -1 means nothing is marked. Otherwise mark holds the column and row
        // that get a yellow outline.
        if(mark[0]!=-1)
        {
            g.setColor(Color.yellow);
            g.drawLine(mark[0]*pieceWidth,mark[1]*pieceHeight,(mark[0]+1)*pieceWidth,mark[1]*pieceHeight);
            g.drawLine(mark[0]*pieceWidth,(mark[1]+1)*pieceHeight,(mark[0]+1)*pieceWidth,(mark[1]+1)*pieceHeight);
            g.drawLine(mark[0]*pieceWidth,mark[1]*pieceHeight,mark[0]*pieceWidth,(mark[1]+1)*pieceHeight);
            g.drawLine((mark[0]+1)*pieceWidth,mark[1]*pieceHeight,(mark[0]+1)*pieceWidth,(mark[1]+1)*pieceHeight);
        }
    }

    /**
     * Scales the image and crops it into pieces when the piece size or scaling method has changed,
     * or when the pieces are not cut yet
     */
    private void reScale() {
        // Read before scaleImage(), which overwrites scalingType.
        boolean scalingChanged=scalingType!=settings.scaleType;
        scaleImage();
//      resize if needed
            if(pieceWidth!=(imageWidth/size)||pieceHeight!=(imageHeight/size)||scalingChanged||iconPieces[0]==null){
                System.out.println("Picture croped");
                pieceWidth=imageWidth/size;
                pieceHeight=imageHeight/size;
                for(int i=0;i<size;i++)
                    for(int j=0;j<size;j++)
                    {
                        pieces[i+size*j]=createImage(new FilteredImageSource(scaledImage.getSource(),new CropImageFilter(pieceWidth*i,pieceHeight*j,pieceWidth,pieceHeight)));
                        if(pieces[i+size*j]==null) System.out.println("Null pointer!");
                        iconPieces[i+size*j]=new ImageIcon(pieces[i+j*size]);
                    }
            }
    }

    /**
     * Scales the image to fit the panel, keeping its aspect ratio
     */
    private void scaleImage(){
        // The expensive scaling runs only for a new image, a new scale type or a resized panel.
        if(newImage||settings.scaleType!=scalingType||prevSizeY!=getHeight()||prevSizeX!=getWidth())
        {
            System.out.println("Picture resized");
            newImage=false;
            prevSizeX=getWidth();
            prevSizeY=getHeight();

            ImageIcon imageIcon=new ImageIcon(image);
            int iconWidth=imageIcon.getIconWidth(),iconHeight=imageIcon.getIconHeight();
            // ImageIcon reports -1 for an image that failed to load. Any dimension under 10 is
            // replaced by a 600x300 fallback.
            if(iconWidth<10) iconWidth=600;
            if(iconHeight<10) iconHeight=300;

            if(getHeight()>0&&getWidth()>0)
            {
                // If the panel is relatively wider than the picture, the height is filled;
                // otherwise the width is. For example, a 600x400 panel and an 800x400 picture give
                // 600x300.
                if( ((double)getWidth()/(double)getHeight())>((double)iconWidth/(double)iconHeight))
                {
                    imageHeight=getHeight();
                    imageWidth=(int)(imageHeight*((double)iconWidth/(double)iconHeight));
                }
                else
                {
                    imageWidth=getWidth();
                    imageHeight=(int)(imageWidth*((double)iconHeight/(double)iconWidth));
                }
            }
            else
            if( 2.0>((double)iconWidth/(double)iconHeight))
            {
                imageHeight=300;
                imageWidth=(int)(imageHeight*((double)iconWidth/(double)iconHeight));
            }
            else
            {
                imageWidth=600;
                imageHeight=(int)(imageWidth*((double)iconHeight/(double)iconWidth));
            }
            // A height below size would give pieces zero pixels high.
            if(imageHeight<size)	imageHeight=300;
            scalingType=settings.scaleType;
            // A height of -1 lets getScaledInstance keep the aspect ratio, so the real height can
            // differ from imageHeight by rounding.
            scaledImage=image.getScaledInstance(imageWidth,-1,scalingType);
        }
    }
}
