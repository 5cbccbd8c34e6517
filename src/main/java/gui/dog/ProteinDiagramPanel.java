package gui.dog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * the protein diagram viewing panel
 */
public class ProteinDiagramPanel extends JPanel {

    // the panel's x origin
    private double originX = -100.0;
    // the protein's height
    private double barHeight = 10.0;
    // the initalized scale
    private double scale = 1.0000;
    // protein's font size
    private int fontSize = 10;
    // font metrics
    private FontMetrics fontMetrics;
    // length of the tick marks
    private int tickLength = 10;
    // components to draw on this panel
    private LinkedList components = new LinkedList();
    // delimiter of each component's message
    private String delimiter = "#&%";
    // default color
    public static Color defaultColor = Color.WHITE;

    /**
     * constructor
     */
    public ProteinDiagramPanel() {
	initialize();
	return;
    }

    /**
     * draw the given components
     * @param g2d Graphics2D
     */
    private void drawComponents(Graphics2D g2d) {
	// draw each components
	if(components.size()>0) {
	    // Components are drawn in list order, so later ones paint over earlier ones. A component
	    // of any other type is skipped without drawing.
	    Iterator iter = components.iterator();
	    while(iter.hasNext()) {
		// get next component
		DiagramComponent component = (DiagramComponent)iter.next();
		// draw protein 
		if(component.getType() == ItemType.Protein) {
		    // draw protein bar
		    drawProtein(component.getColor(), g2d);
		}
		// draw domain 
		else if(component.getType() == ItemType.Domain) {
		    // parse the domain's options
		    StringTokenizer st = new StringTokenizer(component.getParameters(), delimiter);
		    // StringTokenizer treats each of the characters '#', '&' and '%' as a delimiter on its
		    // own and merges runs of them. No field may contain any of them or be empty. The
		    // message must start with these seven fields in this order, or a parse or nextToken
		    // call throws and the remaining components are not drawn.
		    int start = Integer.parseInt(st.nextToken());
		    LabelPlacement startDrawType = LabelPlacement.valueOf(st.nextToken());
		    int end = Integer.parseInt(st.nextToken());
		    LabelPlacement endDrawType = LabelPlacement.valueOf(st.nextToken());
		    String name = st.nextToken();
		    LabelPlacement nameDrawType = LabelPlacement.valueOf(st.nextToken());
		    int nameFontSize = Integer.parseInt(st.nextToken());
		    // draw domain 
		    drawDomain(startDrawType, endDrawType, nameDrawType,  component.getColor(), g2d);
		}
		// draw site
		else if(component.getType() == ItemType.Site) {
		    // A site message must start with six fields: positions, text, size, direction, length,
		    // line option. The same per-character delimiter rule applies, so the comma-separated
		    // position list must not contain '#', '&' or '%'.
		    StringTokenizer st = new StringTokenizer(component.getParameters(), delimiter);
		    String site = st.nextToken();
		    String text = st.nextToken();
		    int size = Integer.parseInt(st.nextToken());
		    LabelPlacement direct = LabelPlacement.valueOf(st.nextToken());
		    int length = Integer.parseInt(st.nextToken());
		    LabelPlacement line = LabelPlacement.valueOf(st.nextToken());
		    // draw site
		    drawSite(site, direct, line, component.getColor(), g2d);
		}
		// draw note
		else if(component.getType() == ItemType.Note) {
		    // compnent message
		    StringTokenizer st = new StringTokenizer(component.getParameters(), delimiter);
		    // transform to text
		    String text = st.nextToken();
		    // transform to size
		    int size = Integer.parseInt(st.nextToken());
		    // transform to distance from bar
		    int distance = Integer.parseInt(st.nextToken());
		    // transform to direction
		    LabelPlacement direction = LabelPlacement.valueOf(st.nextToken());
		    // transform to style
		    LabelPlacement style = LabelPlacement.valueOf(st.nextToken());
		    // draw note
		    drawNote(direction, style, component.getColor(), g2d);
		}
	    }
	}
    }

    /**
     * draw the protein in the middle of panel by setting the center
     */
    private void drawProtein(Color color, Graphics2D g2d) {
	// the protein's length
	int length = 200;
	// the protein's height
	int height = 10;
	// length of the tick marks
	tickLength =  4;
	// set the protein's font
	g2d.setFont(new Font("Arial", Font.BOLD, fontSize));
	// These metrics are stored in a field for later use. drawDomain uses them for its Up/Down tick
	// labels, and drawSite uses them for single Bottom site text. A Protein component must
	// therefore come earlier in the list than those, or the field is still null when they run.
	fontMetrics = g2d.getFontMetrics();
	// draw protein
	Rectangle2D.Double rec = new Rectangle2D.Double
	    ((originX+1)*scale, -(height/2.0)*scale, (length-1)*scale, height*scale);
	// fill the bar with corlor
	g2d.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, 0.0f,
				       (float)(barHeight/2.0*scale), color, true));
	// The cyclic gradient is white on the bar's centre line and full colour at half the bar
	// height, mirrored on both sides. With scale 1 and barHeight 10 that is white at y = 0 and
	// colour at y = ±5. Filling before drawing keeps the black outline on top.
	g2d.fill(rec);
	// draw bar using balck line
	g2d.setColor(Color.black);
	g2d.draw(rec);
	// draw the protein start end end position
	Line2D.Double startline = new Line2D.Double
	    ((originX+1)*scale, (barHeight/2.0)*scale, (originX+1)*scale, (barHeight/2.0+tickLength)*scale);
	// The bar's right edge is (originX+1)+(length-1) = originX+length, so this tick sits on it.
	// With originX -100 and length 200, the ticks are at x = -99 and 100 around the panel centre,
	// because paint moves the origin there.
	Line2D.Double endline = new Line2D.Double
	    ((originX+length)*scale, (barHeight/2.0)*scale, (originX+length)*scale, (barHeight/2.0+tickLength)*scale);
	g2d.draw(startline);
	g2d.draw(endline);
	// draw strings
	g2d.drawString("1", (float)(originX*scale-fontMetrics.stringWidth("1")/2.0),
		       (float)((barHeight/2.0+tickLength)*scale+4.0+fontMetrics.getHeight()/2.0));
	// The end label is the fixed length, "200", centred under its tick. The "1" label is centred
	// on originX*scale, one unit left of the start tick.
	String str = String.valueOf(length);
	g2d.drawString(str, (float)((originX+length)*scale-fontMetrics.stringWidth(str)/2.0),
		       (float)((barHeight/2.0+tickLength)*scale+4.0+fontMetrics.getHeight()/2.0));
	return;
    }

    /**
     * draw a domain on the protein
     * @param startDrawType the option of drawing tick for start
     * @param endDrawType the option of drawing tick for end
     * @param nameDrawType the option of drawing domain name
     * @param color the color of this domain
     * @param g2d graphics context
     */
    private void drawDomain(LabelPlacement startDrawType, LabelPlacement endDrawType,
			    LabelPlacement nameDrawType, Color color, Graphics2D g2d) {
	// the domain's start and end position
	int start = 50;
	int end = 150;
	// the domain's name
	String name = "Domain Name";
	// the domain's bar as rectangle
	Rectangle2D.Double rec = new Rectangle2D.Double
	    ((originX+start)*scale, -(barHeight/2.0)*scale, (end-start)*scale, barHeight*scale);
	// draw the domain's bar's shape
	g2d.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, 0.0f,
				       (float)(barHeight/2.0*scale), color, true));
	g2d.fill(rec);
	// set color to black for border
	g2d.setColor(Color.black);
	g2d.draw(rec);
	// draw the bar's start and end lines
	if(startDrawType == LabelPlacement.Down) {
	    // draw the domain's start position
	    Line2D.Double startline = new Line2D.Double
		((originX+start)*scale, (barHeight/2.0)*scale, (originX+start)*scale, (barHeight/2.0+tickLength)*scale);
	    g2d.draw(startline);
	    // draw strings
	    g2d.drawString(String.valueOf(start), 
			   (float)((originX+start)*scale-fontMetrics.stringWidth(String.valueOf(start))/2.0),
			   (float)((barHeight/2.0+tickLength)*scale+4.0+fontMetrics.getHeight()/2.0));
	}
	else if(startDrawType == LabelPlacement.Up) {
	    // draw the domain's start position
	    Line2D.Double startline = new Line2D.Double
		((originX+start)*scale, -(barHeight/2.0)*scale, (originX+start)*scale, -(barHeight/2.0+tickLength)*scale);
	    g2d.draw(startline);
	    // draw strings
	    g2d.drawString(String.valueOf(start), 
			   (float)((originX+start)*scale-fontMetrics.stringWidth(String.valueOf(start))/2.0),
			   (float)(-(barHeight/2.0+tickLength)*scale-2)); 
	}
	else if(startDrawType == LabelPlacement.Hide) {

	}
	// The start and end options are independent; Hide, or any other option, draws neither tick nor
	// label.
	if(endDrawType == LabelPlacement.Down) {
	    // draw the domain's end position
	    Line2D.Double endline = new Line2D.Double
		((originX+end)*scale, (barHeight/2.0)*scale, (originX+end)*scale, (barHeight/2.0+tickLength)*scale);
	    g2d.draw(endline);
	    // draw strings
	    g2d.drawString(String.valueOf(end), 
			   (float)((originX+end)*scale-fontMetrics.stringWidth(String.valueOf(end))/2.0), 
			   (float)((barHeight/2.0+tickLength)*scale+4.0+fontMetrics.getHeight()/2.0));
	}
	else if(endDrawType == LabelPlacement.Up) {
	    Line2D.Double endline = new Line2D.Double
		((originX+end)*scale, -(barHeight/2.0)*scale, (originX+end)*scale, -(barHeight/2.0+tickLength)*scale);
	    g2d.draw(endline);
	    g2d.drawString(String.valueOf(end), 
			   (float)((originX+end)*scale-fontMetrics.stringWidth(String.valueOf(end))/2.0), 
			   (float)(-(barHeight/2.0+tickLength)*scale-2));
	}
	else if(endDrawType == LabelPlacement.Hide) {
	    
	}
	// draw the domain name
	g2d.setFont(new Font("Arial", Font.BOLD, fontSize));
	// Up puts the baseline 4*scale above the bar; Down puts the text's top about 2*scale below it.
	// The name is centred on (start+end)/2, x = 0 with the fixed 50 and 150.
	if(nameDrawType == LabelPlacement.Up) {
	    g2d.drawString(name, 
			   (float)((originX+(start+end)/2.0f)*scale-
				   g2d.getFontMetrics().stringWidth(name)/2.0), 
			   (float)(-(barHeight/2.0+4.0)*scale));
	}
	else if(nameDrawType == LabelPlacement.Center) { 
	    // A baseline a quarter of the text height below the centre line roughly centres the name
	    // inside the bar.
	    g2d.drawString(name, 
			   (float)((originX+(start+end)/2.0f)*scale-
				   g2d.getFontMetrics().stringWidth(name)/2.0), 
			   (float)(g2d.getFontMetrics().getHeight()/4.0));
	}
	else if(nameDrawType == LabelPlacement.Down) {
	    g2d.drawString(name, 
			   (float)((originX+(start+end)/2.0f)*scale-
				   g2d.getFontMetrics().stringWidth(name)/2.0), 
			   (float)((barHeight/2.0+2.0)*scale)+g2d.getFontMetrics().getHeight());
	}
	else if(nameDrawType == LabelPlacement.Hide) {

	}
	// The name font is the same bold base font, so this restore leaves later components unchanged.
	g2d.setFont(new Font("Arial", Font.BOLD, fontSize));
    }

    /**
     * draw a site on the protein
     * @param positionStr site's positions, separated by commas
     * @param direct site's drawing direction
     * @param line site's line and end position
     * @param color the color of this site
     * @param g2d graphics context
     */
    private void drawSite(String positionStr, LabelPlacement direct, 
			  LabelPlacement line, 
			  Color color, Graphics2D g2d) {
	// the site's name
	String text = "Site Text";
	// the length from the bar
	int height = 15;
	// the size of site
	int size = 12;
	// real drawing's position for center of string
	double centralX = 0.0;
	// The field tickLength is 10 until a protein has been drawn and 4 afterwards. The site gap
	// below is therefore 15+10 = 25 or 15+4 = 19 units, depending on component order.
	double centralY = 0.0;
	// add the tick length to the height
	height += tickLength;
	// set site's font size
	g2d.setFont(new Font("Arial", Font.BOLD, fontSize+(size-12)));
	// tokennize for position
	StringTokenizer st = new StringTokenizer(positionStr, ",");
	// get site's count
	int siteCount = st.countTokens();
	// a single site
	if(siteCount == 1) {
	    // get the site's position
	    int site = 100;
	    // the site draws at the top
	    if(direct == LabelPlacement.Top) {
		centralX = (originX+site) * scale; 
		// Once a protein has been drawn, this is -(5)-19 = -24 at scale 1; before that it is -30.
		centralY = (-(barHeight/2.0)-height)*scale;
		// draw the site line
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    Line2D.Double positionline = new Line2D.Double
			(centralX, (-barHeight/2.0)*scale, centralX, 
			 // longer than other site line
			 centralY);
		    g2d.setColor(Color.BLACK);
		    g2d.draw(positionline);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    Line2D.Double positionline = new Line2D.Double
			(centralX, (-barHeight/2.0)*scale, centralX, 
			 // longer than other site line
			 centralY);
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    g2d.draw(positionline);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(site), (float)(centralX+2), (float)(-(barHeight/2.0)*scale-2));
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		// The baseline sits 2*scale above the line's top end, so the text ends just over the line.
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY-2.0*scale));
	    }
	    // the site draws at the bottom
	    else if(direct == LabelPlacement.Bottom) {
		// get the involved values
		centralX = (originX+site) * scale; 
		centralY = ((barHeight/2.0)+height)*scale;
		// draw the site line
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    Line2D.Double positionline = new Line2D.Double
			(centralX, (barHeight/2.0)*scale, centralX, centralY);
		    g2d.setColor(Color.BLACK);
		    g2d.draw(positionline);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    Line2D.Double positionline = new Line2D.Double
			(centralX, (barHeight/2.0)*scale, centralX, centralY);
		    g2d.setColor(Color.BLACK);
		    g2d.draw(positionline);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(site), (float)(centralX+2), 
				   (float)(barHeight/2.0*scale)+g2d.getFontMetrics().getHeight());
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, 
			       (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0),
			       (float)(centralY+fontMetrics.getHeight()/2.0+4.0*scale));
	    }
	    // the site draws at the bottom right
	    else if(direct == LabelPlacement.BottomRight) {
		// get the involved values
		centralX = (originX+site+(height-tickLength)*Math.sqrt(2.0)) * scale;
		// The text centre is shifted right by (height-tickLength)*√2. Once a protein has been
		// drawn that is 15*1.414 ≈ 21.2 units at scale 1, while the vertical drop from the tick
		// end is 15 units.
		centralY = ((barHeight/2.0)+height)*scale;
		// draw the site line
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   (barHeight/2.0)*scale, 
								   (originX+site)*scale, 
								   (barHeight/2.0+tickLength)*scale);
		    g2d.setColor(Color.BLACK);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (barHeight/2.0+tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   (barHeight/2.0)*scale, 
								   (originX+site)*scale, 
								   (barHeight/2.0+tickLength)*scale);
		    g2d.setColor(Color.BLACK);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (barHeight/2.0+tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(site), 
				   (float)((originX+site)*scale-2-g2d.getFontMetrics().stringWidth(String.valueOf(site))), 
				   (float)(((barHeight/2.0)*scale)+g2d.getFontMetrics().getHeight()));
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY+g2d.getFontMetrics().getHeight()/2.0+4.0*scale));
	    }
	    // the site draws at the bottom left
	    else if(direct == LabelPlacement.BottomLeft) {
		// get the involved values
		centralX = (originX+site-(height-tickLength)*Math.sqrt(2.0)) * scale;
		// This mirrors BottomRight: the centre moves left by about 21.2 units at scale 1, and its
		// position label goes right of the tick.
		centralY = ((barHeight/2.0)+height)*scale;
		// draw the site line
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   ((barHeight/2.0))*scale, 
								   (originX+site)*scale, 
								   (barHeight/2.0+tickLength)*scale);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (barHeight/2.0+tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   ((barHeight/2.0))*scale, 
								   (originX+site)*scale, 
								   (barHeight/2.0+tickLength)*scale);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (barHeight/2.0+tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(site),  
				   (float)((originX+site)*scale+2),
				   (float)((barHeight/2.0)*scale)+g2d.getFontMetrics().getHeight());
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY+g2d.getFontMetrics().getHeight()/2.0+4.0*scale));
	    }
	    // the site draws at the top left
	    else if(direct == LabelPlacement.TopLeft) {
		// get the involved values
		centralX = (originX+site-(height-tickLength)*Math.sqrt(2.0)) * scale;
		// This mirrors BottomLeft above the bar. The y value is negative because y grows downward
		// on screen.
		centralY = ((-(barHeight/2.0))-height)*scale;
		// draw the site line
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   (-(barHeight/2.0))*scale, 
								   (originX+site)*scale, 
								   (-(barHeight/2.0)-tickLength)*scale);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (-(barHeight/2.0)-tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   (-(barHeight/2.0))*scale, 
								   (originX+site)*scale, 
								   (-(barHeight/2.0)-tickLength)*scale);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (-(barHeight/2.0)-tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(site),  
				   (float)((originX+site)*scale+2),
				   (float)(((-(barHeight/2.0))*scale)-2));
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY-2.0*scale));
	    }
	    // the site draws at the top right
	    else if(direct == LabelPlacement.TopRight) {
		// get the involved values
		centralX = (originX+site+(height-tickLength)*Math.sqrt(2.0)) * scale;
		// This mirrors BottomRight above the bar, with the position label placed left of the tick.
		centralY = ((-(barHeight/2.0))-height)*scale;
		// draw the site line
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   (-(barHeight/2.0))*scale, 
								   (originX+site)*scale, 
								   (-(barHeight/2.0)-tickLength)*scale);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (-(barHeight/2.0)-tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    g2d.setColor(Color.BLACK);
		    Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								   (-(barHeight/2.0))*scale, 
								   (originX+site)*scale, 
								   (-(barHeight/2.0)-tickLength)*scale);
		    g2d.draw(positionline);
		    Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								 (-(barHeight/2.0)-tickLength)*scale, 
								 centralX, centralY);
		    g2d.draw(directLine);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(site),  
				   (float)((originX+site)*scale-2-g2d.getFontMetrics().stringWidth(String.valueOf(site))),
				   (float)(((-(barHeight/2.0))*scale)-2));
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY-2.0*scale));
	    }
	}
	else if(siteCount == 2) {
	    // get the two sites
	    int firstSite = 80;
	    int lastSite = 90;
	    // draw the center site
	    int centralSite = (firstSite+lastSite)/2;
	    // Tick and angle lines are black; only the text below switches to the component colour,
	    // and that colour stays set afterwards.
	    g2d.setColor(Color.BLACK);
	    // With two or more sites, any direction other than the three top ones, Hide included,
	    // draws below the bar.
	    if(direct == LabelPlacement.TopRight ||
	       direct == LabelPlacement.Top ||
	       direct == LabelPlacement.TopLeft) {
		// draw at the top
		centralX = (originX+centralSite) * scale; 
		centralY = (-(barHeight/2.0)-height)*scale;
		// draw the site lines
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    Line2D.Double firstSiteline = new Line2D.Double
			((originX+firstSite)*scale, (-barHeight/2.0)*scale, 
			 (originX+firstSite)*scale, (-barHeight/2.0-tickLength)*scale);
		    g2d.draw(firstSiteline);
		    Line2D.Double lastSiteline = new Line2D.Double
			((originX+lastSite)*scale, (-barHeight/2.0)*scale, 
			 (originX+lastSite)*scale, (-barHeight/2.0-tickLength)*scale);
		    g2d.draw(lastSiteline);
		    Line2D.Double firstAngleLine = new Line2D.Double
			((originX+firstSite)*scale, (-barHeight/2.0-tickLength)*scale, 
			 centralX-g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    // The two angled lines end at the left and right edges of the text's width, so the
		    // pair brackets the label rather than meeting at one point.
		    g2d.draw(firstAngleLine);
		    Line2D.Double lastAngleLine = new Line2D.Double
			((originX+lastSite)*scale, (-barHeight/2.0-tickLength)*scale, 
			 centralX+g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(lastAngleLine);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    Line2D.Double firstSiteline = new Line2D.Double
			((originX+firstSite)*scale, (-barHeight/2.0)*scale, 
			 (originX+firstSite)*scale, (-barHeight/2.0-tickLength)*scale);
		    g2d.draw(firstSiteline);
		    Line2D.Double lastSiteline = new Line2D.Double
			((originX+lastSite)*scale, (-barHeight/2.0)*scale, 
			 (originX+lastSite)*scale, (-barHeight/2.0-tickLength)*scale);
		    g2d.draw(lastSiteline);
		    Line2D.Double firstAngleLine = new Line2D.Double
			((originX+firstSite)*scale, (-barHeight/2.0-tickLength)*scale, 
			 centralX-g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(firstAngleLine);
		    Line2D.Double lastAngleLine = new Line2D.Double
			((originX+lastSite)*scale, (-barHeight/2.0-tickLength)*scale, 
			 centralX+g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(lastAngleLine);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(firstSite),  
				   (float)((originX+firstSite)*scale-4.0-g2d.getFontMetrics().stringWidth(String.valueOf(firstSite))),
				   (float)(((-(barHeight/2.0))*scale)-2));
		    g2d.drawString(String.valueOf(lastSite),  
				   (float)((originX+lastSite)*scale+4),
				   (float)(((-(barHeight/2.0))*scale)-2));
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY-2.0*scale));
	    }
	    else {
		// draw at the bottom by default
		// get the involved values
		centralX = (originX+centralSite) * scale;
		centralY = ((barHeight/2.0)+height)*scale;
		// draw the site lines
		if(line == LabelPlacement.Show) {
		    // draw the site line
		    Line2D.Double firstSiteline = new Line2D.Double
			((originX+firstSite)*scale, ((barHeight/2.0))*scale, 
			 (originX+firstSite)*scale, (barHeight/2.0+tickLength)*scale);
		    g2d.draw(firstSiteline);
		    Line2D.Double lastSiteline = new Line2D.Double
			((originX+lastSite)*scale, ((barHeight/2.0))*scale, 
			 (originX+lastSite)*scale, (barHeight/2.0+tickLength)*scale);
		    g2d.draw(lastSiteline);
		    Line2D.Double firstAngleLine = new Line2D.Double
			((originX+firstSite)*scale, (barHeight/2.0+tickLength)*scale, 
			 centralX-g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(firstAngleLine);
		    Line2D.Double lastAngleLine = new Line2D.Double
			((originX+lastSite)*scale, (barHeight/2.0+tickLength)*scale, 
			 centralX+g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(lastAngleLine);
		}
		else if(line == LabelPlacement.Position) {
		    // draw the site line
		    Line2D.Double firstSiteline = new Line2D.Double
			((originX+firstSite)*scale, ((barHeight/2.0))*scale, 
			 (originX+firstSite)*scale, (barHeight/2.0+tickLength)*scale);
		    g2d.draw(firstSiteline);
		    Line2D.Double lastSiteline = new Line2D.Double
			((originX+lastSite)*scale, ((barHeight/2.0))*scale, 
			 (originX+lastSite)*scale, (barHeight/2.0+tickLength)*scale);
		    g2d.draw(lastSiteline);
		    Line2D.Double firstAngleLine = new Line2D.Double
			((originX+firstSite)*scale, (barHeight/2.0+tickLength)*scale, 
			 centralX-g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(firstAngleLine);
		    Line2D.Double lastAngleLine = new Line2D.Double
			((originX+lastSite)*scale, (barHeight/2.0+tickLength)*scale, 
			 centralX+g2d.getFontMetrics().stringWidth(text)/2.0, centralY);
		    g2d.draw(lastAngleLine);
		    // draw the site's position string
		    g2d.drawString(String.valueOf(firstSite),  
				   (float)((originX+firstSite)*scale-4.0-g2d.getFontMetrics().stringWidth(String.valueOf(firstSite))),
				   (float)(((barHeight/2.0)*scale)+g2d.getFontMetrics().getAscent()));
		    g2d.drawString(String.valueOf(lastSite),  
				   (float)((originX+lastSite)*scale+4),
				   (float)((barHeight/2.0)*scale)+g2d.getFontMetrics().getAscent());
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		// Adding the ascent makes the text's top, not its baseline, sit at the line ends.
		g2d.drawString(text, 
			       (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0),
			       (float)(centralY+g2d.getFontMetrics().getAscent()));
	    }
	} 
	else {
	    // get the sites' position
	    LinkedList siteList = new LinkedList();
	    // at most for six sites' positions
	    if(siteCount>6) {
		// Any count of three or more takes this branch, and at most six positions are drawn.
		siteCount = 6;
	    }
	    // add sites
	    for(int i=1; i<=siteCount; i++) {
		// Positions are 30, 60, … up to at most 180. Three sites give 30, 60, 90 and a centre of
		// (30+90)/2 = 60. An empty position string also reaches this branch with a count of zero;
		// the list stays empty and getFirst then throws.
		siteList.add(Integer.valueOf(i * 30));
	    }
	    // sort it
	    Collections.sort(siteList);
	    // draw the center site
	    int centralSite = 
		(Integer.parseInt(String.valueOf(siteList.getFirst())) + 
		 Integer.parseInt(String.valueOf(siteList.getLast())))/2;
	    g2d.setColor(Color.BLACK);
	    if(direct == LabelPlacement.TopRight ||
	       direct == LabelPlacement.Top ||
	       direct == LabelPlacement.TopLeft) {
		// draw at the top
		centralX = (originX+centralSite) * scale; 
		centralY = (-(barHeight/2.0)-height)*scale;
		// draw the site lines
		if(line == LabelPlacement.Show) {
		    // every site draw an angle
		    Iterator iter = siteList.iterator();
		    while(iter.hasNext()) {
			// get next site's position
			int site = Integer.parseInt(String.valueOf(iter.next()));
			// draw the site line
			Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								       (-(barHeight/2.0))*scale, 
								       (originX+site)*scale, 
								       (-(barHeight/2.0)-tickLength)*scale);
			g2d.draw(positionline);
			Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								     (-(barHeight/2.0)-tickLength)*scale, 
								     centralX, centralY);
			g2d.draw(directLine);
		    }
		}
		else if(line == LabelPlacement.Position) {
		    // every site draw an angle
		    Iterator iter = siteList.iterator();
		    while(iter.hasNext()) {
			// get next site's position
			int site = Integer.parseInt(String.valueOf(iter.next()));
			// draw the site line
			Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								       (-(barHeight/2.0))*scale, 
								       (originX+site)*scale, 
								       (-(barHeight/2.0)-tickLength)*scale);
			g2d.draw(positionline);
			Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								     (-(barHeight/2.0)-tickLength)*scale, 
								     centralX, centralY);
			g2d.draw(directLine);
			// draw the site's position string
			g2d.drawString(String.valueOf(site),  
				       (float)((originX+site)*scale+2),
				       (float)(((-(barHeight/2.0))*scale)-2));
		    }
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY-2.0*scale));
	    }
	    else {
		// draw at the bottom by default
		// get the involved values
		centralX = (originX+centralSite) * scale;
		centralY = ((barHeight/2.0)+height)*scale;
		// draw the site lines
		if(line == LabelPlacement.Show) {
		    // every site draw an angle
		    Iterator iter = siteList.iterator();
		    while(iter.hasNext()) {
			// get next site's position
			int site = Integer.parseInt(String.valueOf(iter.next()));
			// draw the site line
			Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								       ((barHeight/2.0))*scale, 
								       (originX+site)*scale, 
								       (barHeight/2.0+tickLength)*scale);
			g2d.draw(positionline);
			Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								     (barHeight/2.0+tickLength)*scale, 
								     centralX, centralY);
			g2d.draw(directLine);
		    }
		}
		else if(line == LabelPlacement.Position) {
		    // every site draw an angle
		    Iterator iter = siteList.iterator();
		    while(iter.hasNext()) {
			// get next site's position
			int site = Integer.parseInt(String.valueOf(iter.next()));
			// draw the site line
			Line2D.Double positionline = new Line2D.Double((originX+site)*scale, 
								       ((barHeight/2.0))*scale, 
								       (originX+site)*scale, 
								       (barHeight/2.0+tickLength)*scale);
			g2d.draw(positionline);
			Line2D.Double directLine = new Line2D.Double((originX+site)*scale, 
								     (barHeight/2.0+tickLength)*scale, 
								     centralX, centralY);
			g2d.draw(directLine);
			// draw the site's position string
			g2d.drawString(String.valueOf(site),  
				       (float)((originX+site)*scale+2),
				       (float)((barHeight/2.0)*scale)+g2d.getFontMetrics().getAscent());
		    }
		}
		else if(line == LabelPlacement.Hide) {
		    ;
		}
		// draw site's text in the site's color
		g2d.setColor(color);
		g2d.drawString(text, (float)(centralX-g2d.getFontMetrics().stringWidth(text)/2.0), 
			       (float)(centralY+g2d.getFontMetrics().getHeight()));
	    }
	}
	// Each drawing method restores the bold base font, so the next component does not inherit a
	// site or note font.
	g2d.setFont(new Font("Arial", Font.BOLD, fontSize));
    }

    /**
     * draw a note for the protein
     * @param direct the note's direction from the protein
     * @param style the note's font style
     * @param color the note's color
     * @param g2d graphics context
     */
    private void drawNote(LabelPlacement direct, LabelPlacement style, Color color, Graphics2D g2d) {
	// the note's text
	String note = "Note Text";
	// the text's distance from the protein's center
	int distance = 20;
	// the text's size
	int size = 14;
	// set the note's color
	g2d.setColor(color);
	// set font
	if(style == LabelPlacement.Bold) {
	    g2d.setFont(new Font("Arial", Font.BOLD, fontSize+(size-12)));
	} 
	else if(style == LabelPlacement.Italic) {
	    g2d.setFont(new Font("Arial", Font.ITALIC, fontSize+(size-12)));
	}
	else if(style == LabelPlacement.Plain) {
	    g2d.setFont(new Font("Arial", Font.PLAIN, fontSize+(size-12)));
	}
	else if(style == LabelPlacement.Bold_Italic) {
	    g2d.setFont(new Font("Arial", Font.BOLD+Font.ITALIC, fontSize+(size-12)));
	}
	// With size 14 the note font is fontSize+2 = 12. If the style matches none of the four
	// options, the font left by the previous component is used.
	FontMetrics noteFontMetrics = g2d.getFontMetrics();
	// real drawing's position for center of string
	double centralX = 0.0;
	double centralY = 0.0;
	// calcuate the real drawable position
	if(direct == LabelPlacement.Up) {
	    // Up and Down centre the note on the panel's centre line, not on any domain.
	    centralX = -(noteFontMetrics.stringWidth(note)/2.0);
	    centralY = -(barHeight/2.0+distance)*scale;
	}
	else if(direct == LabelPlacement.Down) {
	    centralX = -(noteFontMetrics.stringWidth(note)/2.0);
	    // Adding the height moves the baseline down so the whole line of text sits below the gap.
	    centralY = ((barHeight/2.0+distance)*scale)+noteFontMetrics.getHeight();
	}
	else if(direct == LabelPlacement.Right) {
	    // The note starts distance units past -originX, so with -100 and 20 it is at x = 120, past
	    // the protein's end at 100.
	    centralX = (-originX+distance)*scale;
	    centralY = noteFontMetrics.getHeight()/2.0;
	}
	else if(direct == LabelPlacement.Left) {
	    // Subtracting the full width makes the text end distance units left of originX, at x =
	    // -120 with the defaults.
	    centralX = (originX-distance)*scale-noteFontMetrics.stringWidth(note);
	    centralY = noteFontMetrics.getHeight()/2.0;
	}
	// draw note's text
	g2d.drawString(note, (float)centralX, (float)centralY); 
	// set font
	g2d.setFont(new Font("Arial", Font.BOLD, fontSize));
    }
    

    /**
     * paint this panel
     * @param g Graphics
     */
    @Override
    public void paint(Graphics g) {
	// call super class's paint
	super.paint(g);
	
	// get the Graphics2D object
	Graphics2D g2d = (Graphics2D)g;
	// rendering quality
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	// dithering quality
	g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
	// move the origin to the panel's center
	g2d.translate(this.getSize().width/2, this.getSize().height/2);
	// draw components
	drawComponents(g2d);
	return;
    }

    /**
     * get components 
     * @return LinkedList of components
     */
    public LinkedList getComponentList() {
	// This returns the panel's own list, not a copy. Changes to it show up at the next repaint.
	// Every element must be a DiagramComponent, or drawing fails with a cast error.
	return components;
    }
    
    /**
     * set new components
     * @param componentList
     */
    public void setComponents(LinkedList componentList) {
	// The given list is stored as is. A null list makes the next paint fail at the size check in
	// drawComponents.
	components = componentList;
	return;
    }

    /**
     * initialize the panel
     */
    private void initialize() {
	// set background
	setBackground(new Color(255, 255, 255));
	// set layout
	setLayout(new BorderLayout());
	return;
    }


}
