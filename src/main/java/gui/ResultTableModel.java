package gui;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel extends AbstractTableModel {

    private String columnNames[];
    private Object data[][];

    public ResultTableModel(String[] columnNames, Object[][] data) {
        this.columnNames = columnNames;
        // The array is kept by reference, so setValueAt changes the caller's array too.
        this.data = data;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /*
     * The column class is taken from the value in the first row, so JTable
     * picks the matching default renderer/editor for each column.
     */
    @Override
    public Class getColumnClass(int c) {
        // Row 0 must exist and hold a non-null value in every column; an empty model throws here.
        return getValueAt(0, c).getClass();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Users cannot edit cells; setValueAt still updates data and notifies listeners.
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

}
