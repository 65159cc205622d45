// Stand-in for Fragmentation's ExtraTransaction (library not served): a start that carries a tag.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final TransactionDelegate transactions;
    private String tag;

    ExtraTransaction(TransactionDelegate transactions) {
        this.transactions = transactions;
    }

    public ExtraTransaction setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void start(ISupportFragment from, ISupportFragment to) {
        transactions.start(from, to, tag);
    }
}
