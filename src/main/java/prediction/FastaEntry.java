/*
 * Pairs a sequence name with its sequence string; toString writes them back as a header line and a
 * sequence line. FastaRReader drops the first character of the name and splits the rest on tabs,
 * so the name keeps its leading marker.
 */
package prediction;

/**
 * Description: Fasta Entry
 */
public class FastaEntry {
    
    private String name;
    
    private String sequence;
    
    public FastaEntry(String name, String sequence){
        this.name = name;
        this.sequence = sequence;
    }
    
    public String getName(){
        return this.name;
    }
    
    public String getSequence(){
        return this.sequence;
    }
    
    public void setName(String name){
        this.name = name;
    }
    
    public void setSequence(String sequence){
        this.sequence = sequence;
    }
    
    @Override
    public String toString(){
        return name + "\n" + sequence;
    }
}
