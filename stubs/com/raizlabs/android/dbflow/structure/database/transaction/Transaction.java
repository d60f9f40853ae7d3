// Stand-in for DBFlow 4's Transaction (with its Builder): an ITransaction that execute() hands to its
// database's background thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class Transaction {

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;

    private Transaction(ITransaction transaction, DatabaseDefinition databaseDefinition) {
        this.transaction = transaction;
        this.databaseDefinition = databaseDefinition;
    }

    public void execute() {
        databaseDefinition.queueTransaction(transaction);
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        /**
         * No success or error callbacks can be set, unlike DBFlow's Builder, which offers
         * success() and error().
         */
        public Transaction build() {
            return new Transaction(transaction, databaseDefinition);
        }
    }
}
