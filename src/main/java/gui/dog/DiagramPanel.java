package gui.dog;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import gui.TiffWriter;

/**
 * DiagramPanel.java : the Panel for drawing diagrams
 */
public class DiagramPanel extends JPanel {
	private LinkedList items = new LinkedList(); // store the list of diagram
													// components

	private double scale = 1.0; // the scale variable
	private int baseFontSize = 12;
	private int textSize = 12; // the text size
	private double zoomStep = 0.1; // the step for zoom in/out

	private FontMetrics fontMetrics;

	private String delimiter = "#&%"; // the delimiter for the string to
										// tokenize

	private int textHeight = 10; // the height of the text in the diagram
	private int extraWidth = 120; // the extra width for the text to draw
	
	private double axisLength = 600;
	private double halfAxisLength = axisLength/2;
	private double halfHeight;
	private double unitWidth;

	/**
	 * construction function : init layout
	 */
	public DiagramPanel() {
		initLayout();

		setSize(720, 540);

		enableEvents(AWTEvent.KEY_EVENT_MASK);

		InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke("UP"), "ZOOMIN");
		getActionMap().put("ZOOMIN", new AbstractAction("ZOOMIN") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				zoomIn();
			}
		});

		inputMap.put(KeyStroke.getKeyStroke("DOWN"), "ZOOMOUT");
		getActionMap().put("ZOOMOUT", new AbstractAction("ZOOMOUT") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				zoomOut();
			}
		});
	}

	/**
	 * draw the components in the list
	 * 
	 * @param g2d
	 *            the graphics2d component
	 */
	private void drawItems(Graphics2D g2d) {
		// draw the items
		if (items.size() > 0) {
			// go through the list
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
				DiagramComponent component = (DiagramComponent) iter.next();
				Bounds area = new Bounds();

				if (component.getType() == ItemType.Protein) {
					StringTokenizer st = new StringTokenizer(
							component.getParameters(), delimiter);
					int proteinLength = Integer.parseInt(st.nextToken()); // protein
																	// length
					int height = Integer.parseInt(st.nextToken()); // protein
																// height
					int size = Integer.parseInt(st.nextToken()); // text
																	// size

					area = drawProtein(proteinLength, height, size,
							component.getColor(), g2d); // draw the protein

				} else if (component.getType() == ItemType.Domain) {
					StringTokenizer st = new StringTokenizer(
							component.getParameters(), delimiter);
					int start = Integer.parseInt(st.nextToken()); // domain
																// start
																// position
					LabelPlacement startDrawType = LabelPlacement
							.valueOf(st.nextToken());
					int end = Integer.parseInt(st.nextToken()); // domain end
																// position
					LabelPlacement endDrawType = LabelPlacement
							.valueOf(st.nextToken());
					String name = st.nextToken(); // domain name
					LabelPlacement nameDrawType = LabelPlacement
							.valueOf(st.nextToken());
					int size = Integer.parseInt(st.nextToken()); // text
																	// size

					area = drawDomain(start, startDrawType, end,
							endDrawType, name, nameDrawType, size,
							component.getColor(), g2d); // draw the domain
				} else if (component.getType() == ItemType.Site) {
					StringTokenizer st = new StringTokenizer(
							component.getParameters(), delimiter);
					String site = st.nextToken(); // protein site(s)
					String text = st.nextToken(); // text for the
																     // sites
					int height = Integer.parseInt(st.nextToken()); // the
																		// height
					LabelPlacement direct = LabelPlacement
							.valueOf(st.nextToken()); // the direction for the text
					int size = Integer.parseInt(st.nextToken()); // text
																	// size
					LabelPlacement line = LabelPlacement
							.valueOf(st.nextToken()); // whether to show the
																// line

					area = drawSite(site, text, height, direct, size,
							line, component.getColor(), g2d); // draw the site
				} else if (component.getType() == ItemType.Note) {
					StringTokenizer st = new StringTokenizer(
							component.getParameters(), delimiter);
					String title = st.nextToken(); // note title
					int distance = Integer.parseInt(st.nextToken()); // note
																	// distance
					int size = Integer.parseInt(st.nextToken()); // text
																	// size
					LabelPlacement direct = LabelPlacement
							.valueOf(st.nextToken()); // the direction
					LabelPlacement style = LabelPlacement
							.valueOf(st.nextToken()); // note style

					area = drawNote(title, distance, size, direct, style,
							component.getColor(), g2d); // draw the note
				}
				component.setArea(area);
			}
		}
	}

	/**
	 * draw the protein
	 * 
	 * @param length
	 *            : the length of the protein
	 * @param height
	 *            : the height of the position
	 * @param size
	 *            : the size of the text
	 * @param color
	 *            : the color of the protein
	 * @param g2d
	 *            : the graphics2D component
	 * @return the area of the protein
	 */
	private Bounds drawProtein(int length, int height, int size,
			Color color, Graphics2D g2d) {
		// the smallest unit width for the protein in the window
		unitWidth = axisLength / length;
		
		// half height for drawing
		halfHeight = height / 2.0;
		textSize = size;

		double start = -halfAxisLength + 1 * unitWidth;

		// draw area
		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (textSize - 12)));
		fontMetrics = g2d.getFontMetrics(); // get the font metrics for
											// text
		textHeight = fontMetrics.getHeight();

		Rectangle2D.Double rec = new Rectangle2D.Double(
				(start) * scale, -halfHeight * scale, (axisLength - 1 * unitWidth)
						* scale, halfHeight * 2 * scale);
		g2d.setPaint(new GradientPaint(0, 0, Color.white, 0,
				(float) (halfHeight * scale), color, true));
		g2d.fill(rec);
		g2d.setColor(Color.black);
		g2d.draw(rec);

		// draw the coordinates lines
		Line2D.Double startline = new Line2D.Double(
				(start) * scale, halfHeight * scale,
				(start) * scale, halfHeight * scale + textHeight);
		Line2D.Double endline = new Line2D.Double(halfAxisLength * scale,
				halfHeight * scale, halfAxisLength * scale, halfHeight
						* scale + textHeight);
		g2d.draw(startline);
		g2d.draw(endline);

		g2d.drawString(
				"1",
				(float) ((start) * scale - (fontMetrics
						.stringWidth("1")) / 2.0),
				(float) (halfHeight * scale + textHeight + fontMetrics
						.getAscent()));

		g2d.drawString(String.valueOf(length), (float) (halfAxisLength
				* scale - (fontMetrics.stringWidth(String.valueOf(length))) / 2.0),
				(float) (halfHeight * scale + textHeight + fontMetrics
						.getAscent())); // draw the text

		return new Bounds((start) * scale, -halfHeight * scale,
				halfAxisLength * scale, halfHeight * scale);
	}

	/**
	 * draw the domain
	 * 
	 * @param start
	 *            : the domain start position
	 * @param end
	 *            : the domain end position
	 * @param name
	 *            : the domain name
	 * @param size
	 *            : the text size
	 * @return the area of domain
	 */
	private Bounds drawDomain(int start, LabelPlacement startDrawType,
			int end, LabelPlacement endDrawType, String name,
			LabelPlacement nameDrawType, int size, Color color,
			Graphics2D g2d) {
		double startX = -halfAxisLength + start * unitWidth;
		double endX = -halfAxisLength + end * unitWidth;
		double centralX = -halfAxisLength + (start + end) / 2.0 * unitWidth;
		double lineHeight = halfHeight * scale + textHeight;

		// draw domain
		Rectangle2D.Double rec = new Rectangle2D.Double(
				startX * scale, -halfHeight * scale, (end - start)
						* unitWidth * scale, halfHeight * 2 * scale);
		g2d.setPaint(new GradientPaint(0, 0, Color.white, 0,
				(float) (halfHeight * scale), color, true));
		g2d.fill(rec);
		g2d.setColor(Color.black);
		g2d.draw(rec);

		// draw the domain coordinate numbers and lines
		if (startDrawType == LabelPlacement.Down) {
			Line2D.Double startline = new Line2D.Double(startX
					* scale, halfHeight * scale, startX * scale,
					lineHeight);
			g2d.draw(startline);

			g2d.drawString(
					String.valueOf(start),
					(float) (startX * scale - (fontMetrics.stringWidth(String.valueOf(start))) / 2.0),
					(float) (lineHeight + fontMetrics.getAscent()));
		} else if (startDrawType == LabelPlacement.Up) {
			Line2D.Double startline = new Line2D.Double(startX
					* scale, -halfHeight * scale, startX * scale,
					-lineHeight);
			g2d.draw(startline);

			g2d.drawString(
					String.valueOf(start),
					(float) (startX * scale - (fontMetrics.stringWidth(String.valueOf(start))) / 2.0),
					(float) (-lineHeight - fontMetrics.getDescent()));
		} else if (startDrawType == LabelPlacement.Hide) {

		}

		if (endDrawType == LabelPlacement.Down) {
			Line2D.Double endline = new Line2D.Double(endX * scale,
					halfHeight * scale, endX * scale, lineHeight);
			g2d.draw(endline);

			g2d.drawString(
					String.valueOf(end),
					(float) (endX * scale - (fontMetrics.stringWidth(String.valueOf(end))) / 2.0),
					(float) (lineHeight + fontMetrics.getAscent()));
		} else if (endDrawType == LabelPlacement.Up) {
			Line2D.Double endline = new Line2D.Double(endX * scale,
					-halfHeight * scale, endX * scale, -lineHeight);
			g2d.draw(endline);

			g2d.drawString(
					String.valueOf(end),
					(float) (endX * scale - (fontMetrics.stringWidth(String.valueOf(end))) / 2.0),
					(float) (-lineHeight - fontMetrics.getDescent()));
		} else if (endDrawType == LabelPlacement.Hide) {

		}

		// draw the domain name
		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12)));
		if (nameDrawType == LabelPlacement.Up) {
			g2d.drawString(
					name,
					(float) (centralX * scale - g2d.getFontMetrics()
							.stringWidth(name) / 2.0),
					(float) (-halfHeight * scale
							- g2d.getFontMetrics().getLeading() - g2d
							.getFontMetrics().getDescent()));
		} else if (nameDrawType == LabelPlacement.Center) {
			g2d.drawString(
					name,
					(float) (centralX * scale - g2d.getFontMetrics()
							.stringWidth(name) / 2.0),
					(float) (g2d.getFontMetrics().getHeight() / 4.0));
		} else if (nameDrawType == LabelPlacement.Down) {
			g2d.drawString(name,
					(float) (centralX * scale - g2d.getFontMetrics()
							.stringWidth(name) / 2.0), (float) (halfHeight * scale) + g2d.getFontMetrics().getHeight());
		} else if (nameDrawType == LabelPlacement.Hide) {
			// do nothing
		}
		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (textSize - 12)));

		return new Bounds(startX * scale, -halfHeight * scale, endX
				* scale, halfHeight * scale);
	}

	/**
	 * draw the site
	 * 
	 * @param positionStr
	 *            : the position of the site
	 * @param text
	 *            : the text to be drawn
	 * @param height
	 *            : the height
	 * @param direct
	 *            : the direction for drawing
	 * @param g2d
	 *            : the graphics2D component
	 * @return the area of site
	 */
	private Bounds drawSite(String positionStr, String text, int height,
			LabelPlacement direct, int size, LabelPlacement line,
			Color color, Graphics2D g2d) {
		Bounds area = new Bounds(); // init for at least one start

		double centralX = 0.0, centralY = 0.0; // the location of the
													// text
		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make
																// sure
																// the
																// value
																// for
																// FontMetrics

		StringTokenizer st = new StringTokenizer(positionStr, ",");
		int siteCount = st.countTokens();

		// draw the lines
		if (siteCount == 1) {
			int site = Integer.parseInt(st.nextToken()); // get the
															// position of
															// the site
			double siteX = -halfAxisLength + site * unitWidth;

			if (direct == LabelPlacement.Top) {
				Line2D.Double angleline1;
				centralX = siteX * scale;
				centralY = (-halfHeight - height) * scale
						- textHeight; // the location to draw text

				if (line == LabelPlacement.Show) {
					angleline1 = new Line2D.Double(centralX,
							-halfHeight * scale, centralX, centralY);

					g2d.setColor(Color.BLACK);
					g2d.draw(angleline1);
				} else if (line == LabelPlacement.Position) {
					angleline1 = new Line2D.Double(centralX,
							-halfHeight * scale, centralX, centralY);

					g2d.setColor(Color.BLACK);
					g2d.draw(angleline1);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(String.valueOf(site),
							(float) (centralX + 2),
							(float) (-halfHeight * scale - fontMetrics
									.getDescent())); // draw the
														// position
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color);
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size- 12))); // make sure the value for FontMetrics

				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY - g2d.getFontMetrics()
								.getDescent())); // draw the
														// text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY - g2d.getFontMetrics().getHeight());

			} else if (direct == LabelPlacement.Bottom) {
				Line2D.Double angleline1;
				centralX = siteX * scale;
				centralY = (halfHeight + height) * scale + textHeight;

				if (line == LabelPlacement.Show) {
					angleline1 = new Line2D.Double(centralX,
							halfHeight * scale, centralX, centralY);

					g2d.setColor(Color.BLACK);
					g2d.draw(angleline1);
				} else if (line == LabelPlacement.Position) {
					angleline1 = new Line2D.Double(centralX,
							halfHeight * scale, centralX, centralY);

					g2d.setColor(Color.BLACK);
					g2d.draw(angleline1);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(String.valueOf(site),
							(float) (centralX + 2),
							(float) (halfHeight * scale) + fontMetrics.getAscent()); // draw
																								// the
																								// position
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12)));
				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY + g2d.getFontMetrics()
								.getAscent())); // draw the
														// text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY + g2d.getFontMetrics().getHeight());
			} else if (direct == LabelPlacement.BottomRight) {
				Line2D.Double angleline1;
				Line2D.Double angleline2;
				centralX = (siteX + height * Math.sqrt(2)) * scale;
				centralY = (halfHeight + height) * scale + textHeight;

				if (line == LabelPlacement.Show) {
					angleline1 = new Line2D.Double(siteX * scale,
							halfHeight * scale, siteX * scale,
							halfHeight * scale + textHeight);
					g2d.setColor(Color.BLACK);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							halfHeight * scale + textHeight, centralX,
							centralY);
					g2d.draw(angleline2);
				} else if (line == LabelPlacement.Position) {
					angleline1 = new Line2D.Double(siteX * scale,
							halfHeight * scale, siteX * scale,
							halfHeight * scale + textHeight);
					g2d.setColor(Color.BLACK);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							halfHeight * scale + textHeight, centralX,
							centralY);
					g2d.draw(angleline2);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(
							String.valueOf(site),
							(float) (siteX * scale
									- 2 - g2d.getFontMetrics()
									.stringWidth(String.valueOf(site))),
							(float) (halfHeight * scale + g2d
									.getFontMetrics().getAscent())); // draw
																		// the
																		// position
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics
				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY + g2d.getFontMetrics()
								.getAscent())); // draw the text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY + g2d.getFontMetrics().getAscent());
			} else if (direct == LabelPlacement.BottomLeft) {
				Line2D.Double angleline1;
				Line2D.Double angleline2;
				centralX = (siteX - height * Math.sqrt(2)) * scale;
				centralY = (halfHeight + height) * scale + textHeight;

				if (line == LabelPlacement.Show) {
					g2d.setColor(Color.BLACK);
					angleline1 = new Line2D.Double(siteX * scale,
							halfHeight * scale, siteX * scale,
							halfHeight * scale + textHeight);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							halfHeight * scale + textHeight, centralX,
							centralY);
					g2d.draw(angleline2);
				} else if (line == LabelPlacement.Position) {
					g2d.setColor(Color.BLACK);
					angleline1 = new Line2D.Double(siteX * scale,
							halfHeight * scale, siteX * scale,
							halfHeight * scale + textHeight);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							halfHeight * scale + textHeight, centralX,
							centralY);
					g2d.draw(angleline2);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(String.valueOf(site),
							(float) (siteX * scale + 2),
							(float) (halfHeight * scale)
									+ g2d.getFontMetrics().getAscent()); // draw
																						// the
																						// position
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics
				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY + g2d.getFontMetrics()
								.getAscent())); // draw the text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY + g2d.getFontMetrics().getAscent());
			} else if (direct == LabelPlacement.TopLeft) {
				Line2D.Double angleline1;
				Line2D.Double angleline2;
				centralX = (siteX - height * Math.sqrt(2)) * scale;
				centralY = (-halfHeight - height) * scale
						- textHeight;

				if (line == LabelPlacement.Show) {
					g2d.setColor(Color.BLACK);
					angleline1 = new Line2D.Double(siteX * scale,
							-halfHeight * scale, siteX * scale,
							-halfHeight * scale - textHeight);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							-halfHeight * scale - textHeight, centralX,
							centralY);
					g2d.draw(angleline2);
				} else if (line == LabelPlacement.Position) {
					g2d.setColor(Color.BLACK);
					angleline1 = new Line2D.Double(siteX * scale,
							-halfHeight * scale, siteX * scale,
							-halfHeight * scale - textHeight);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							-halfHeight * scale - textHeight, centralX,
							centralY);
					g2d.draw(angleline2);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(String.valueOf(site),
							(float) (siteX * scale + 2),
							(float) (-halfHeight * scale - g2d
									.getFontMetrics().getDescent())); // draw the position
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color

				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics
				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY - g2d.getFontMetrics()
								.getDescent())); // draw the text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY - g2d.getFontMetrics().getHeight());
			} else if (direct == LabelPlacement.TopRight) {
				Line2D.Double angleline1;
				Line2D.Double angleline2;
				centralX = (siteX + height * Math.sqrt(2)) * scale;
				centralY = (-halfHeight - height) * scale
						- textHeight;

				if (line == LabelPlacement.Show) {
					g2d.setColor(Color.BLACK);
					angleline1 = new Line2D.Double(siteX * scale,
							-halfHeight * scale, siteX * scale,
							-halfHeight * scale - textHeight);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							-halfHeight * scale - textHeight, centralX,
							centralY);
					g2d.draw(angleline2);
				} else if (line == LabelPlacement.Position) {
					g2d.setColor(Color.BLACK);
					angleline1 = new Line2D.Double(siteX * scale,
							-halfHeight * scale, siteX * scale,
							-halfHeight * scale - textHeight);
					g2d.draw(angleline1);

					angleline2 = new Line2D.Double(siteX * scale,
							-halfHeight * scale - textHeight, centralX,
							centralY);
					g2d.draw(angleline2);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(
							String.valueOf(site),
							(float) (siteX * scale
									- 2 - g2d.getFontMetrics()
									.stringWidth(String.valueOf(site))),
							(float) (-halfHeight * scale - g2d
									.getFontMetrics().getDescent())); // draw
																			// the
																			// position
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics

				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY - g2d.getFontMetrics()
								.getDescent())); // draw the
														// text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY - g2d.getFontMetrics().getHeight());
			}
		} else if (siteCount == 2) {
			LinkedList siteList = new LinkedList(); // record all the
													// sites
			// get all the sites into a list
			for (int i = 0; i < siteCount; i++) {
				siteList.add(Integer.parseInt(st.nextToken()));
			}

			// sort all the sites in order
			Collections.sort(siteList);

			int firstSite = Integer.parseInt(String.valueOf(siteList
					.getFirst())); // get the first site
			int lastSite = Integer.parseInt(String.valueOf(siteList
					.getLast())); // get the last site
			int centralSite = (firstSite + lastSite) / 2;

			g2d.setColor(Color.BLACK);
			double firstSiteX = -halfAxisLength + firstSite * unitWidth;
			double lastSiteX = -halfAxisLength + lastSite * unitWidth;

			if ((direct == LabelPlacement.TopRight)
					|| (direct == LabelPlacement.Top)
					|| (direct == LabelPlacement.TopLeft)) {
				centralX = (-halfAxisLength + centralSite * unitWidth)
						* scale;
				centralY = (-halfHeight - height) * scale
						- textHeight; // the location to draw text

				if (line == LabelPlacement.Show) {
					Line2D.Double firstSiteline = new Line2D.Double(
							firstSiteX * scale, -halfHeight * scale,
							firstSiteX * scale, -halfHeight * scale
									- textHeight);
					g2d.draw(firstSiteline);

					Line2D.Double lastSiteline = new Line2D.Double(
							lastSiteX * scale,
							-halfHeight * scale,
							(-halfAxisLength + lastSite * unitWidth)
									* scale, -halfHeight * scale
									- textHeight);
					g2d.draw(lastSiteline);

					Line2D.Double firstAngleLine = new Line2D.Double(
							firstSiteX * scale, -halfHeight * scale
									- textHeight,
							centralX
									- g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(firstAngleLine);

					Line2D.Double lastAngleLine = new Line2D.Double(
							lastSiteX * scale, -halfHeight * scale
									- textHeight,
							centralX
									+ g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(lastAngleLine);
				} else if (line == LabelPlacement.Position) {
					Line2D.Double firstSiteline = new Line2D.Double(
							firstSiteX * scale, -halfHeight * scale,
							firstSiteX * scale, -halfHeight * scale
									- textHeight);
					g2d.draw(firstSiteline);

					Line2D.Double lastSiteline = new Line2D.Double(
							lastSiteX * scale, -halfHeight * scale,
							lastSiteX * scale, -halfHeight * scale
									- textHeight);
					g2d.draw(lastSiteline);

					Line2D.Double firstAngleLine = new Line2D.Double(
							firstSiteX * scale, -halfHeight * scale
									- textHeight,
							centralX
									- g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(firstAngleLine);

					Line2D.Double lastAngleLine = new Line2D.Double(
							lastSiteX * scale, -halfHeight * scale
									- textHeight,
							centralX
									+ g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(lastAngleLine);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(
							String.valueOf(firstSite),
							(float) (firstSiteX * scale
									- 2 - g2d.getFontMetrics()
									.stringWidth(
											String.valueOf(firstSite))),
							(float) (-halfHeight * scale - g2d
									.getFontMetrics().getDescent()));
					g2d.drawString(String.valueOf(lastSite),
							(float) (lastSiteX * scale + 2),
							(float) (-halfHeight * scale - g2d
									.getFontMetrics().getDescent()));
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics

				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY - g2d.getFontMetrics()
								.getDescent())); // draw the text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY - g2d.getFontMetrics().getHeight());
			} else {
				centralX = (-halfAxisLength + centralSite * unitWidth)
						* scale;
				centralY = (halfHeight + height) * scale + textHeight;

				if (line == LabelPlacement.Show) {
					Line2D.Double firstSiteline = new Line2D.Double(
							firstSiteX * scale, halfHeight * scale,
							firstSiteX * scale, halfHeight * scale
									+ textHeight);
					g2d.draw(firstSiteline);

					Line2D.Double lastSiteline = new Line2D.Double(
							lastSiteX * scale, halfHeight * scale,
							lastSiteX * scale, halfHeight * scale
									+ textHeight);
					g2d.draw(lastSiteline);

					Line2D.Double firstAngleLine = new Line2D.Double(
							firstSiteX * scale, halfHeight * scale
									+ textHeight,
							centralX
									- g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(firstAngleLine);

					Line2D.Double lastAngleLine = new Line2D.Double(
							lastSiteX * scale, halfHeight * scale
									+ textHeight,
							centralX
									+ g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(lastAngleLine);
				} else if (line == LabelPlacement.Position) {
					Line2D.Double firstSiteline = new Line2D.Double(
							firstSiteX * scale, halfHeight * scale,
							firstSiteX * scale, halfHeight * scale
									+ textHeight);
					g2d.draw(firstSiteline);

					Line2D.Double lastSiteline = new Line2D.Double(
							lastSiteX * scale, halfHeight * scale,
							lastSiteX * scale, halfHeight * scale
									+ textHeight);
					g2d.draw(lastSiteline);

					Line2D.Double firstAngleLine = new Line2D.Double(
							firstSiteX * scale, halfHeight * scale
									+ textHeight,
							centralX
									- g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(firstAngleLine);

					Line2D.Double lastAngleLine = new Line2D.Double(
							lastSiteX * scale, halfHeight * scale
									+ textHeight,
							centralX
									+ g2d.getFontMetrics().stringWidth(
											text) / 2.0, centralY);
					g2d.draw(lastAngleLine);

					g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize
							+ (textSize - 12)));
					g2d.drawString(
							String.valueOf(firstSite),
							(float) (firstSiteX * scale
									- 2 - g2d.getFontMetrics()
									.stringWidth(
											String.valueOf(firstSite))),
							(float) (halfHeight * scale + g2d
									.getFontMetrics().getAscent()));
					g2d.drawString(String.valueOf(lastSite),
							(float) (lastSiteX * scale + 2),
							(float) (halfHeight * scale)
									+ g2d.getFontMetrics().getAscent());
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics

				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY + g2d.getFontMetrics()
								.getAscent())); // draw the
														// text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY + g2d.getFontMetrics().getHeight());
			}

		} else {
			LinkedList siteList = new LinkedList(); // record all the
													// sites
			// get all the sites into a list
			for (int i = 0; i < siteCount; i++) {
				siteList.add(Integer.parseInt(st.nextToken()));
			}

			// sort all the sites in order
			Collections.sort(siteList);

			int centralSite = (Integer.parseInt(String.valueOf(siteList
					.getFirst())) + Integer.parseInt(String.valueOf(siteList
					.getLast()))) / 2;

			g2d.setColor(Color.BLACK); // set the color

			if ((direct == LabelPlacement.TopRight)
					|| (direct == LabelPlacement.Top)
					|| (direct == LabelPlacement.TopLeft)) {
				Line2D.Double angleline1;
				Line2D.Double angleline2;
				centralX = (-halfAxisLength + centralSite * unitWidth)
						* scale;
				centralY = (-halfHeight - height) * scale
						- textHeight; // the location to draw text

				if (line == LabelPlacement.Show) {
					Iterator iter = siteList.iterator();
					while (iter.hasNext()) {
						int site = Integer.parseInt(String.valueOf(iter
								.next())); // get the position of
															// the site
						double siteX = -halfAxisLength + site * unitWidth;
						angleline1 = new Line2D.Double(siteX * scale,
								-halfHeight * scale, siteX * scale,
								-halfHeight * scale - textHeight);
						g2d.draw(angleline1);

						angleline2 = new Line2D.Double(siteX * scale,
								-halfHeight * scale - textHeight,
								centralX, centralY);
						g2d.draw(angleline2);
					}
				} else if (line == LabelPlacement.Position) {
					Iterator iter = siteList.iterator();
					while (iter.hasNext()) {
						int site = Integer.parseInt(String.valueOf(iter
								.next())); // get the position of
															// the site
						double siteX = -halfAxisLength + site * unitWidth;
						angleline1 = new Line2D.Double(siteX * scale,
								-halfHeight * scale, siteX * scale,
								-halfHeight * scale - textHeight);
						g2d.draw(angleline1);

						angleline2 = new Line2D.Double(siteX * scale,
								-halfHeight * scale - textHeight,
								centralX, centralY);
						g2d.draw(angleline2);

						g2d.setFont(new Font("Arial", Font.BOLD,
								baseFontSize + (textSize - 12)));
						g2d.drawString(String.valueOf(site),
								(float) (siteX * scale + 2),
								(float) (-halfHeight * scale - g2d
										.getFontMetrics().getDescent())); // draw
																					// the
																					// position
					}
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color
				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics

				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY - g2d.getFontMetrics()
								.getDescent())); // draw the text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY - g2d.getFontMetrics().getHeight());
			} else {
				Line2D.Double angleline1;
				Line2D.Double angleline2;
				centralX = (-halfAxisLength + centralSite * unitWidth)
						* scale;
				centralY = (halfHeight + height) * scale + textHeight;

				if (line == LabelPlacement.Show) {
					Iterator iter = siteList.iterator();
					while (iter.hasNext()) {
						int site = Integer.parseInt(String.valueOf(iter
								.next())); // get the position of
															// the site
						double siteX = -halfAxisLength + site * unitWidth;
						angleline1 = new Line2D.Double(siteX * scale,
								halfHeight * scale, siteX * scale,
								halfHeight * scale + textHeight);
						g2d.draw(angleline1);

						angleline2 = new Line2D.Double(siteX * scale,
								halfHeight * scale + textHeight,
								centralX, centralY);
						g2d.draw(angleline2);
					}
				} else if (line == LabelPlacement.Position) {
					Iterator iter = siteList.iterator();
					while (iter.hasNext()) {
						int site = Integer.parseInt(String.valueOf(iter
								.next())); // get the position of
															// the site
						double siteX = -halfAxisLength + site * unitWidth;
						angleline1 = new Line2D.Double(siteX * scale,
								halfHeight * scale, siteX * scale,
								halfHeight * scale + textHeight);
						g2d.draw(angleline1);

						angleline2 = new Line2D.Double(siteX * scale,
								halfHeight * scale + textHeight,
								centralX, centralY);
						g2d.draw(angleline2);

						g2d.setFont(new Font("Arial", Font.BOLD,
								baseFontSize + (textSize - 12)));
						g2d.drawString(String.valueOf(site),
								(float) (siteX * scale + 2),
								(float) (halfHeight * scale)
										+ g2d.getFontMetrics()
										.getAscent()); // draw the
																			// position
					}
				} else if (line == LabelPlacement.Hide) {

				}

				// draw the text
				g2d.setColor(color); // set the color

				g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12))); // make sure the value for FontMetrics

				g2d.drawString(text, (float) (centralX - g2d
						.getFontMetrics().stringWidth(text) / 2.0),
						(float) (centralY + g2d.getFontMetrics()
								.getAscent())); // draw the
														// text

				// get the real area of text for the site
				area = new Bounds(centralX - g2d.getFontMetrics()
						.stringWidth(text) / 2.0, centralY, centralX
						+ g2d.getFontMetrics().stringWidth(text) / 2.0,
						centralY + g2d.getFontMetrics().getHeight());
			}

		}
		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (textSize - 12)));

		return area;
	}

	/**
	 * draw the NOTE
	 * 
	 * @param note
	 *            : the note to be displayed in the window
	 * @param distance
	 *            : the distance to the image
	 * @param size
	 *            : the text size
	 * @param direct
	 *            : the direct for the NOTE
	 * @param style
	 *            : the text style
	 * @param color
	 *            : the text color
	 * @param g2d
	 *            : the Graphics2D component
	 * @return the area of the note
	 */
	private Bounds drawNote(String note, int distance, int size,
			LabelPlacement direct, LabelPlacement style,
			Color color, Graphics2D g2d) {

		g2d.setColor(color); // set the color

		double centralX = 0.0, centralY = 0.0; // the location of the
												// text

		if (style == LabelPlacement.Bold) {
			g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (size - 12)));
		} else if (style == LabelPlacement.Italic) {
			g2d.setFont(new Font("Arial", Font.ITALIC, baseFontSize + (size - 12)));
		} else if (style == LabelPlacement.Plain) {
			g2d.setFont(new Font("Arial", Font.PLAIN, baseFontSize + (size - 12)));
		} else if (style == LabelPlacement.Bold_Italic) {
			g2d.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, baseFontSize + (size - 12)));
		}

		FontMetrics noteFontMetrics = g2d.getFontMetrics(); // get the
															// font
															// metrics
															// of the
															// note in
															// its style

		if (direct == LabelPlacement.Up) {
			centralX = -noteFontMetrics.stringWidth(note) / 2.0;
			centralY = -(halfHeight + distance) * scale;
		} else if (direct == LabelPlacement.Down) {
			centralX = -noteFontMetrics.stringWidth(note) / 2.0;
			centralY = (halfHeight + distance) * scale
					+ noteFontMetrics.getHeight();
		} else if (direct == LabelPlacement.Right) {
			centralX = (halfAxisLength + distance) * scale;
			centralY = noteFontMetrics.getHeight() / 4.0;

			int extend = (distance + 20 + noteFontMetrics
					.stringWidth(note)) * 2;
			if (extend > extraWidth)
				extraWidth = extend;
		} else if (direct == LabelPlacement.Left) {
			centralX = (-halfAxisLength - distance) * scale
					- noteFontMetrics.stringWidth(note);
			centralY = noteFontMetrics.getHeight() / 4.0;

			int extend = (distance + 20 + noteFontMetrics
					.stringWidth(note)) * 2;
			if (extend > extraWidth)
				extraWidth = extend;
		}

		// draw the text
		g2d.drawString(note, (float) centralX, (float) centralY); // draw
																	// the
																	// text

		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize + (textSize - 12))); // set
																// the
																// font
																// after
																// draw a
																// NOTE

		return new Bounds(centralX, centralY, centralX
				+ noteFontMetrics.stringWidth(note), centralY
				- noteFontMetrics.getHeight());
	}

	/**
	 * override the paint method for painting
	 * 
	 * @param g
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2d = (Graphics2D) g;

		// set the rendering hints for antialising and dithering
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_DITHERING,
				RenderingHints.VALUE_DITHER_ENABLE);

		// translate the coordinates to the center of the panel
		g2d.translate(getSize().width / 2, getSize().height / 2);

		drawItems(g2d); // draw the items
	}

	/**
	 * return the items for the list
	 * 
	 * @return the items to be returned
	 */
	public LinkedList getItems() {
		return items;
	}

	/**
	 * set the components list
	 * 
	 * @param componentList
	 */
	public void setItems(LinkedList componentList) {
		items = componentList;
	}

	/**
	 * export the diagram to an image in the disk
	 * 
	 * @param outputFilePath
	 *            : the file path for output
	 * @param imageType
	 *            : the image type
	 * @throws IOException
	 *             when the image file can't be written
	 */
	public void exportImage(String outputFilePath, String imageType) throws IOException {
		int width = getWidth(); // get the width from the component
		int height = getHeight(); // get the height from the component

		// Create the buffered image
		BufferedImage image = new BufferedImage(width, height,
				BufferedImage.TYPE_4BYTE_ABGR);
		if (imageType.equals("JPG"))
			image = new BufferedImage(width, height,
					BufferedImage.TYPE_3BYTE_BGR); // for writing

		// get the Graphics2D component
		Graphics2D g2d = image.createGraphics();

		// set the rendering hints for antialising and dithering
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_DITHERING,
				RenderingHints.VALUE_DITHER_ENABLE);

		// Set the font and background color
		g2d.setFont(new Font("Arial", Font.BOLD, baseFontSize));
		g2d.setBackground(Color.white);
		g2d.fillRect(0, 0, width, height); // fill the rectangle
											// area

		g2d.translate(getSize().width / 2, getSize().height / 2);
		drawItems(g2d); // draw components in the diagram
		g2d.dispose(); // Clean up

		// Flush the image into the buffer
		image.flush();

		// save the image into disk
		if (imageType.equals("TIFF600dpi")) {
			new TiffWriter(image, outputFilePath, 600);
		} else if (imageType.equals("TIFF300dpi")) {
			new TiffWriter(image, outputFilePath, 300);
		} else {
			ImageIO.write(image, imageType, new File(outputFilePath));
		}

	}

	/**
	 * enlarge the diagram with the scale
	 */
	public void zoomIn() {
		enlargeScale(); // enlarge the scale and the font size

		// enlarge the panel for drawing the items
		if ((axisLength + extraWidth) * scale > getWidth()) {
			int width = (int) ((axisLength + extraWidth) * scale);
			int height = (int) (width * 3.0 / 4.0);
			setSize(width, height);
			setPreferredSize(new Dimension(width, height));
		}

		repaint(); // since the size changes also
	}

	/**
	 * shrink the diagram with the scale
	 */
	public void zoomOut() {
		if ((halfAxisLength) * (scale - zoomStep) > 150) { // keep the
													// half axis
													// above 150
			shrinkScale(); // shrink the scale and the font size

			// reshrink the panel for drawing the items
			int width = (int) ((axisLength + extraWidth) * scale);
			int height = (int) (width * 3.0 / 4.0);
			setSize(width, height);
			setPreferredSize(new Dimension(width, height));
			setLocation(width / 2, height / 2);

			repaint(); // since the size changes also
		}
	}

	/**
	 * enlarge the scale and the font size
	 */
	public void enlargeScale() {
		baseFontSize++; // fontsize grows
		scale += zoomStep; // the scale grows
	}

	/**
	 * shrink the scale and the font size
	 */
	public void shrinkScale() {
		baseFontSize--; // fontsize shrinks
		scale -= zoomStep; // the scale shrinks
	}

	public double getScale() {
		return scale;
	}

	/**
	 * init the default layout of the panel
	 */
	private void initLayout() {
		setBackground(new Color(255, 255, 255));
		setLayout(new BorderLayout());
	}

}
