#!/bin/bash
# Starts the MariaDB server that stands in for the DAO layer's Oracle database, when it isn't
# running yet, and loads its schema (stubs/db/schema.sql). Needs root, as on the CI machine.
set -e
cd "$(dirname "$0")"
if ! mysqladmin ping --silent 2>/dev/null; then
  service mariadb start >/dev/null
fi
mariadb < schema.sql
