/*
 * Shows a dialog of twelve tabs, each pairing a bundled picture with a footer button that carries
 * a web address in its label and in its click handler. The constructor builds every tab through
 * initComponents and only then selects the tab at the position the caller passed, so that index
 * must fall within the twelve tabs in the order they are added. Each button's listener forwards
 * the press to a private on...Click method, which passes its fixed address to UrlOpener.openUrl.
 * All components are held in fields that are assigned once, during initComponents.
 */
package gui;

import java.awt.Frame;

/**
 * JDialog's content pane uses BorderLayout by default, which is what lets the string constraint
 * "Center" place the tabbed pane; the tab panels set BorderLayout on themselves.
 */
public class InfoDialog extends javax.swing.JDialog {

    /** Creates new form InfoDialog */
    public InfoDialog(Frame parent, boolean modal, int index) {
        // Owner and modality go straight to JDialog; with modal true, making the dialog visible
        // blocks the calling thread until the dialog is closed or disposed.
        super(parent, modal);
        // Must run before the selection below, because the tabbed pane has no tabs until
        // initComponents has added all twelve.
        initComponents();
        // The index counts tabs in the order they are added: 0 is GPS, 3 is SUMOsp and 11 is PUP.
        // JTabbedPane throws IndexOutOfBoundsException for anything below -1 or above 11, and -1
        // leaves no tab selected.
        tabbedPane.setSelectedIndex(index);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {

        // Every component is created first and configured afterwards, so no later step meets an
        // unassigned field. Each tab uses four objects: a tab panel, an ImagePanel given a
        // /gui/image/ resource path, a footer panel and a button. Adding a tab means a new group
        // here, a layout block below, a handler and four fields.
        tabbedPane = new javax.swing.JTabbedPane();
        gpsTab = new javax.swing.JPanel();
        gpsImage = new ImagePanel("/gui/image/GPS2.png");
        gpsFooter = new javax.swing.JPanel();
        gpsButton = new javax.swing.JButton();
        cssPalmTab = new javax.swing.JPanel();
        cssPalmImage = new ImagePanel("/gui/image/CssPalm3.png");
        cssPalmFooter = new javax.swing.JPanel();
        cssPalmButton = new javax.swing.JButton();
        dogTab = new javax.swing.JPanel();
        dogImage = new ImagePanel("/gui/image/DOG.png");
        dogFooter = new javax.swing.JPanel();
        dogButton = new javax.swing.JButton();
        sumospTab = new javax.swing.JPanel();
        sumospImage = new ImagePanel("/gui/image/SUMOsp2.png");
        sumospFooter = new javax.swing.JPanel();
        sumospButton = new javax.swing.JButton();
        ppsTab = new javax.swing.JPanel();
        ppsImage = new ImagePanel("/gui/image/PPS.png");
        ppsFooter = new javax.swing.JPanel();
        ppsButton = new javax.swing.JButton();
        phosSnpTab = new javax.swing.JPanel();
        phosSnpImage = new ImagePanel("/gui/image/PhosSNP.png");
        phosSnpFooter = new javax.swing.JPanel();
        phosSnpButton = new javax.swing.JButton();
        microKitTab = new javax.swing.JPanel();
        microKitImage = new ImagePanel("/gui/image/MiCroKit.png");
        microKitFooter = new javax.swing.JPanel();
        microKitButton = new javax.swing.JButton();
        ccdTab = new javax.swing.JPanel();
        ccdImage = new ImagePanel("/gui/image/CCD.png");
        ccdFooter = new javax.swing.JPanel();
        ccdButton = new javax.swing.JButton();
        snoTab = new javax.swing.JPanel();
        snoImage = new ImagePanel("/gui/image/SNO.png");
        snoFooter = new javax.swing.JPanel();
        snoButton = new javax.swing.JButton();
        yno2Tab = new javax.swing.JPanel();
        yno2Image = new ImagePanel("/gui/image/YNO2.png");
        yno2Footer = new javax.swing.JPanel();
        yno2Button = new javax.swing.JButton();
        sbmTab = new javax.swing.JPanel();
        sbmImage = new ImagePanel("/gui/image/SBM.png");
        sbmFooter = new javax.swing.JPanel();
        sbmButton = new javax.swing.JButton();
        pupTab = new javax.swing.JPanel();
        pupImage = new ImagePanel("/gui/image/PUP.png");
        pupFooter = new javax.swing.JPanel();
        pupButton = new javax.swing.JButton();

        // Closing the window disposes it instead of only hiding it, which releases its native
        // window resources.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(" Products of Example Lab");
        setMinimumSize(new java.awt.Dimension(100, 100));
        // Style 1 is Font.BOLD, so tab titles are 14-point bold Arial; the same font is repeated
        // for every footer heading and every button.
        tabbedPane.setFont(new java.awt.Font("Arial", 1, 14));
        tabbedPane.setMinimumSize(new java.awt.Dimension(100, 100));
        // Tab 0 sets the pattern that every tab repeats: the picture in the centre, taking
        // whatever space is left, and the address footer along the bottom.
        gpsTab.setLayout(new java.awt.BorderLayout());

        // The raised bevel frames the picture; the BorderLayout on the image panel matters only if
        // children are added to it, and none are added here.
        gpsImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        gpsImage.setLayout(new java.awt.BorderLayout());

        gpsTab.add(gpsImage, "Center");

        // A null base border makes TitledBorder fall back to the look and feel's default border,
        // with the heading drawn in bold black Arial.
        gpsFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        // BorderLayout gives the south footer its preferred height of 60 and the full tab width,
        // so these height and width limits matter only to a layout that honours minimum and
        // maximum sizes.
        gpsFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        gpsFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        gpsFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        // BoxLayout must be built for the very panel it is installed on; giving it a different
        // container makes layout fail with an AWTError. LINE_AXIS lays the button out along the
        // text direction, left to right in a left-to-right locale.
        gpsFooter.setLayout(new javax.swing.BoxLayout(gpsFooter, javax.swing.BoxLayout.LINE_AXIS));

        gpsButton.setFont(new java.awt.Font("Arial", 1, 14));
        // Swing renders a label that starts with <html> as HTML, so the anchor only gives the
        // button a link look and is not clickable itself; the press reaches the listener below.
        // The address here must stay identical to the one in onGpsClick.
        gpsButton.setText("<html><a href=\"http://gps.labtools.example\">http://gps.labtools.example</a></html>");
        // The anonymous listener forwards the press to a private handler, so each button's
        // behaviour lives in one small method.
        gpsButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onGpsClick(evt);
            }
        });

        // As the footer's only child, the button keeps its preferred width under BoxLayout, and
        // the spare width is left after it.
        gpsFooter.add(gpsButton);

        gpsTab.add(gpsFooter, "South");

        // Added first, so this tab is index 0 for the constructor's selection; the title string is
        // the visible tab label.
        tabbedPane.addTab("GPS", gpsTab);

        // Tab 1 repeats the tab 0 layout with its own picture, address and handler.
        cssPalmTab.setLayout(new java.awt.BorderLayout());

        cssPalmImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        cssPalmImage.setLayout(new java.awt.BorderLayout());

        cssPalmTab.add(cssPalmImage, "Center");

        cssPalmFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        cssPalmFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        cssPalmFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        cssPalmFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        cssPalmFooter.setLayout(new javax.swing.BoxLayout(cssPalmFooter, javax.swing.BoxLayout.LINE_AXIS));

        cssPalmButton.setFont(new java.awt.Font("Arial", 1, 14));
        cssPalmButton.setText("<html><a href=\"http://csspalm.labtools.example\">http://csspalm.labtools.example</a></html>");
        cssPalmButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onCssPalmClick(evt);
            }
        });

        cssPalmFooter.add(cssPalmButton);

        cssPalmTab.add(cssPalmFooter, "South");

        // Becomes index 1; inserting a tab before this one would shift this index and every later
        // index that callers pass to the constructor.
        tabbedPane.addTab("CSS-Palm", cssPalmTab);

        dogTab.setLayout(new java.awt.BorderLayout());

        dogImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        dogImage.setLayout(new java.awt.BorderLayout());

        dogTab.add(dogImage, "Center");

        dogFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        dogFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        dogFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        dogFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        dogFooter.setLayout(new javax.swing.BoxLayout(dogFooter, javax.swing.BoxLayout.LINE_AXIS));

        dogButton.setFont(new java.awt.Font("Arial", 1, 14));
        dogButton.setText("<html><a href=\"http://dog.labtools.example\">http://dog.labtools.example</a></html>");
        dogButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onDogClick(evt);
            }
        });

        dogFooter.add(dogButton);

        dogTab.add(dogFooter, "South");

        // Becomes index 2.
        tabbedPane.addTab("DOG", dogTab);

        sumospTab.setLayout(new java.awt.BorderLayout());

        sumospImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        sumospImage.setLayout(new java.awt.BorderLayout());

        sumospTab.add(sumospImage, "Center");

        sumospFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        sumospFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        sumospFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        sumospFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        sumospFooter.setLayout(new javax.swing.BoxLayout(sumospFooter, javax.swing.BoxLayout.LINE_AXIS));

        sumospButton.setFont(new java.awt.Font("Arial", 1, 14));
        sumospButton.setText("<html><a href=\"http://sumosp.labtools.example\">http://sumosp.labtools.example</a></html>");
        sumospButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onSumospClick(evt);
            }
        });

        sumospFooter.add(sumospButton);

        sumospTab.add(sumospFooter, "South");

        // Becomes index 3; for example, new InfoDialog(frame, true, 3) opens with this tab
        // showing.
        tabbedPane.addTab("SUMOsp", sumospTab);

        ppsTab.setLayout(new java.awt.BorderLayout());

        ppsImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        ppsImage.setLayout(new java.awt.BorderLayout());

        ppsTab.add(ppsImage, "Center");

        ppsFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        ppsFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        ppsFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        ppsFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        ppsFooter.setLayout(new javax.swing.BoxLayout(ppsFooter, javax.swing.BoxLayout.LINE_AXIS));

        ppsButton.setFont(new java.awt.Font("Arial", 1, 14));
        ppsButton.setText("<html><a href=\"http://pps.labtools.example\">http://pps.labtools.example</a></html>");
        ppsButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onPpsClick(evt);
            }
        });

        ppsFooter.add(ppsButton);

        ppsTab.add(ppsFooter, "South");

        // Becomes index 4.
        tabbedPane.addTab("PPS", ppsTab);

        phosSnpTab.setLayout(new java.awt.BorderLayout());

        phosSnpImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        phosSnpImage.setLayout(new java.awt.BorderLayout());

        phosSnpTab.add(phosSnpImage, "Center");

        phosSnpFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        phosSnpFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        phosSnpFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        phosSnpFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        phosSnpFooter.setLayout(new javax.swing.BoxLayout(phosSnpFooter, javax.swing.BoxLayout.LINE_AXIS));

        phosSnpButton.setFont(new java.awt.Font("Arial", 1, 14));
        phosSnpButton.setText("<html><a href=\"http://phossnp.labtools.example\">http://phossnp.labtools.example</a></html>");
        phosSnpButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onPhosSnpClick(evt);
            }
        });

        phosSnpFooter.add(phosSnpButton);

        phosSnpTab.add(phosSnpFooter, "South");

        // Becomes index 5.
        tabbedPane.addTab("PhosSNP", phosSnpTab);

        microKitTab.setLayout(new java.awt.BorderLayout());

        microKitImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        microKitImage.setLayout(new java.awt.BorderLayout());

        microKitTab.add(microKitImage, "Center");

        microKitFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        microKitFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        microKitFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        microKitFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        microKitFooter.setLayout(new javax.swing.BoxLayout(microKitFooter, javax.swing.BoxLayout.LINE_AXIS));

        microKitButton.setFont(new java.awt.Font("Arial", 1, 14));
        microKitButton.setText("<html><a href=\"http://microkit.labtools.example\">http://microkit.labtools.example</a></html>");
        microKitButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onMicroKitClick(evt);
            }
        });

        microKitFooter.add(microKitButton);

        microKitTab.add(microKitFooter, "South");

        // Becomes index 6.
        tabbedPane.addTab("MiCroKit", microKitTab);

        ccdTab.setLayout(new java.awt.BorderLayout());

        ccdImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        ccdImage.setLayout(new java.awt.BorderLayout());

        ccdTab.add(ccdImage, "Center");

        ccdFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        ccdFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        ccdFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        ccdFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        ccdFooter.setLayout(new javax.swing.BoxLayout(ccdFooter, javax.swing.BoxLayout.LINE_AXIS));

        ccdButton.setFont(new java.awt.Font("Arial", 1, 14));
        ccdButton.setText("<html><a href=\"http://ccd.labtools.example\">http://ccd.labtools.example</a></html>");
        ccdButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onCcdClick(evt);
            }
        });

        ccdFooter.add(ccdButton);

        ccdTab.add(ccdFooter, "South");

        // Becomes index 7.
        tabbedPane.addTab("CCD", ccdTab);

        snoTab.setLayout(new java.awt.BorderLayout());

        snoImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        snoImage.setLayout(new java.awt.BorderLayout());

        snoTab.add(snoImage, "Center");

        snoFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        snoFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        snoFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        snoFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        snoFooter.setLayout(new javax.swing.BoxLayout(snoFooter, javax.swing.BoxLayout.LINE_AXIS));

        snoButton.setFont(new java.awt.Font("Arial", 1, 14));
        snoButton.setText("<html><a href=\"http://sno.labtools.example\">http://sno.labtools.example</a></html>");
        snoButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onSnoClick(evt);
            }
        });

        snoFooter.add(snoButton);

        snoTab.add(snoFooter, "South");

        // Becomes index 8.
        tabbedPane.addTab("SNO", snoTab);

        yno2Tab.setLayout(new java.awt.BorderLayout());

        yno2Image.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        yno2Image.setLayout(new java.awt.BorderLayout());

        yno2Tab.add(yno2Image, "Center");

        yno2Footer.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        yno2Footer.setMaximumSize(new java.awt.Dimension(32767, 70));
        yno2Footer.setMinimumSize(new java.awt.Dimension(100, 60));
        yno2Footer.setPreferredSize(new java.awt.Dimension(100, 60));
        yno2Footer.setLayout(new javax.swing.BoxLayout(yno2Footer, javax.swing.BoxLayout.LINE_AXIS));

        yno2Button.setFont(new java.awt.Font("Arial", 1, 14));
        yno2Button.setText("<html><a href=\"http://yno2.labtools.example\">http://yno2.labtools.example</a></html>");
        yno2Button.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onYno2Click(evt);
            }
        });

        yno2Footer.add(yno2Button);

        yno2Tab.add(yno2Footer, "South");

        // Becomes index 9.
        tabbedPane.addTab("YNO2", yno2Tab);

        sbmTab.setLayout(new java.awt.BorderLayout());

        sbmImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        sbmImage.setLayout(new java.awt.BorderLayout());

        sbmTab.add(sbmImage, "Center");

        sbmFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        sbmFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        sbmFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        sbmFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        sbmFooter.setLayout(new javax.swing.BoxLayout(sbmFooter, javax.swing.BoxLayout.LINE_AXIS));

        sbmButton.setFont(new java.awt.Font("Arial", 1, 14));
        sbmButton.setText("<html><a href=\"http://sbm.labtools.example\">http://sbm.labtools.example</a></html>");
        sbmButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onSbmClick(evt);
            }
        });

        sbmFooter.add(sbmButton);

        sbmTab.add(sbmFooter, "South");

        // Becomes index 10.
        tabbedPane.addTab("SBM", sbmTab);

        // Only this tab panel sets its own minimum size, 100 by 60, which matches the footer's
        // minimum; every other tab panel takes its minimum from its layout and children.
        pupTab.setMinimumSize(new java.awt.Dimension(100, 60));
        pupTab.setLayout(new java.awt.BorderLayout());

        pupImage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        pupImage.setLayout(new java.awt.BorderLayout());

        pupTab.add(pupImage, "Center");

        pupFooter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Freely available at :", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 0)));
        pupFooter.setMaximumSize(new java.awt.Dimension(32767, 70));
        pupFooter.setMinimumSize(new java.awt.Dimension(100, 60));
        pupFooter.setPreferredSize(new java.awt.Dimension(100, 60));
        pupFooter.setLayout(new javax.swing.BoxLayout(pupFooter, javax.swing.BoxLayout.LINE_AXIS));

        pupButton.setFont(new java.awt.Font("Arial", 1, 14));
        pupButton.setText("<html><a href=\"http://pup.labtools.example\">http://pup.labtools.example</a></html>");
        pupButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onPupClick(evt);
            }
        });

        pupFooter.add(pupButton);

        pupTab.add(pupFooter, "South");

        // Added last, at index 11, which makes 11 the highest index the constructor accepts.
        tabbedPane.addTab("PUP", pupTab);

        // Placed in the content pane's centre, the tabbed pane fills the whole dialog area.
        getContentPane().add(tabbedPane, "Center");

        // Packing only after all twelve tabs are in place sizes the dialog to the largest
        // preferred tab content plus the tab headers; packing earlier would measure an incomplete
        // component tree. The 100 by 100 minimum set above limits how far the user can shrink the
        // window.
        pack();
    }

    /**
     * Each handler passes one fixed address to UrlOpener.openUrl. The address repeats the button
     * label's text, so changing it means changing both places.
     */
    private void onGpsClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://gps.labtools.example");

    }

    /**
     * Serves the tab 1 button; its address must match that button's label.
     */
    private void onCssPalmClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://csspalm.labtools.example");

    }

    /**
     * Serves the tab 2 button; its address must match that button's label.
     */
    private void onDogClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://dog.labtools.example");

    }

    /**
     * Serves the tab 3 button.
     */
    private void onSumospClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://sumosp.labtools.example");

    }

    /**
     * Serves the tab 4 button.
     */
    private void onPpsClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://pps.labtools.example");

    }

    /**
     * Serves the tab 5 button.
     */
    private void onPhosSnpClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://phossnp.labtools.example");

    }

    /**
     * Serves the tab 6 button.
     */
    private void onMicroKitClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://microkit.labtools.example");

    }

    /**
     * Serves the tab 7 button.
     */
    private void onCcdClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://ccd.labtools.example");

    }

    /**
     * Serves the tab 8 button.
     */
    private void onSnoClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://sno.labtools.example");

    }

    /**
     * Serves the tab 9 button.
     */
    private void onYno2Click(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://yno2.labtools.example");

    }

    /**
     * Serves the tab 10 button.
     */
    private void onSbmClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://sbm.labtools.example");

    }

    /**
     * Serves the tab 11 button, the last one added.
     */
    private void onPupClick(java.awt.event.ActionEvent evt)
    {
        UrlOpener.openUrl("http://pup.labtools.example");

    }
    /**
     * The fields come in groups of four per tab plus the tabbed pane, 49 in all. The image fields
     * are typed JPanel but hold ImagePanel instances, so ImagePanel must be a JPanel subtype, and
     * only JPanel methods are called on them here.
     */
    private javax.swing.JButton ccdButton;
    private javax.swing.JPanel ccdImage;
    private javax.swing.JPanel ccdTab;
    private javax.swing.JPanel ccdFooter;
    private javax.swing.JPanel cssPalmFooter;
    private javax.swing.JButton cssPalmButton;
    private javax.swing.JPanel cssPalmTab;
    private javax.swing.JPanel cssPalmImage;
    private javax.swing.JButton dogButton;
    private javax.swing.JPanel dogTab;
    private javax.swing.JPanel dogImage;
    private javax.swing.JPanel dogFooter;
    private javax.swing.JButton gpsButton;
    private javax.swing.JPanel gpsTab;
    private javax.swing.JPanel gpsImage;
    private javax.swing.JPanel gpsFooter;
    private javax.swing.JButton microKitButton;
    private javax.swing.JPanel microKitTab;
    private javax.swing.JPanel microKitFooter;
    private javax.swing.JPanel microKitImage;
    private javax.swing.JButton phosSnpButton;
    private javax.swing.JPanel phosSnpTab;
    private javax.swing.JPanel phosSnpFooter;
    private javax.swing.JPanel phosSnpImage;
    private javax.swing.JButton ppsButton;
    private javax.swing.JPanel ppsTab;
    private javax.swing.JPanel ppsImage;
    private javax.swing.JPanel ppsFooter;
    /**
     * The only field read outside initComponents, by the constructor's tab selection.
     */
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JButton pupButton;
    private javax.swing.JPanel pupImage;
    private javax.swing.JPanel pupFooter;
    private javax.swing.JPanel pupTab;
    private javax.swing.JButton sbmButton;
    private javax.swing.JPanel sbmImage;
    private javax.swing.JPanel sbmTab;
    private javax.swing.JPanel sbmFooter;
    private javax.swing.JButton snoButton;
    private javax.swing.JPanel snoImage;
    private javax.swing.JPanel snoTab;
    private javax.swing.JPanel snoFooter;
    private javax.swing.JButton sumospButton;
    private javax.swing.JPanel sumospTab;
    private javax.swing.JPanel sumospImage;
    private javax.swing.JPanel sumospFooter;
    private javax.swing.JButton yno2Button;
    private javax.swing.JPanel yno2Image;
    private javax.swing.JPanel yno2Tab;
    private javax.swing.JPanel yno2Footer;
}
