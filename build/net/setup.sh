#!/usr/bin/env bash
# Prepares the local stand-in servers (stubs/server) for the tests and manual runs:
#  - <outdir>/hosts: stubs/hosts with this worktree's own loopback address instead of 127.0.0.1, so
#    that test runs of several worktrees can each have their server on port 443 at once (the tests'
#    -Djdk.net.hosts.file; the JUnit rule starts the server on the address it gives localhost);
#  - a self-signed certificate whose names are the hosts of stubs/hosts (server.p12 for the server,
#    server.crt for curl --cacert, truststore.p12 for -Djavax.net.ssl.trustStore), made again only
#    when the list of names changes;
#  - npm ci of stubs/server (node_modules there, git-ignored) when its package-lock.json changed.
# Run by Maven at generate-test-resources. usage: setup.sh <project basedir> <outdir = target/net>
set -euo pipefail
base=$1; out=$2
pass=changeit
mkdir -p "$out"

h=$(realpath "$base" | cksum | cut -d' ' -f1)
addr="127.$(( (h >> 16) % 254 + 1 )).$(( (h >> 8) % 254 + 1 )).$(( h % 254 + 1 ))"
{ echo "# made by build/net/setup.sh from stubs/hosts: edit that file"; sed -E "s/^127\.0\.0\.1([[:space:]])/$addr\1/" "$base/stubs/hosts"; } > "$out/hosts.tmp"
cmp -s "$out/hosts.tmp" "$out/hosts" 2>/dev/null && rm "$out/hosts.tmp" || mv "$out/hosts.tmp" "$out/hosts"

sans=$(grep -v '^[[:space:]]*#' "$base/stubs/hosts" | awk '{for(i=2;i<=NF;i++) print $i}' | sort -u | sed 's/^/dns:/' | paste -sd, -)
sans="$sans,ip:127.0.0.1,ip:$addr"
if [ ! -f "$out/server.p12" ] || [ ! -f "$out/truststore.p12" ] || [ "$(cat "$out/sans.txt" 2>/dev/null)" != "$sans" ]; then
  rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
  keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=local stand-in servers" -ext "SAN=$sans" -ext "EKU=serverAuth" \
    -keystore "$out/server.p12" -storetype PKCS12 -storepass $pass -keypass $pass 2>/dev/null
  keytool -exportcert -rfc -alias stubs -keystore "$out/server.p12" -storepass $pass -file "$out/server.crt" 2>/dev/null
  keytool -importcert -noprompt -alias stubs -file "$out/server.crt" \
    -keystore "$out/truststore.p12" -storetype PKCS12 -storepass $pass 2>/dev/null
  echo "$sans" > "$out/sans.txt"
fi

srv=$base/stubs/server
if ! command -v npm >/dev/null; then
  echo "build/net/setup.sh: npm not found, stubs/server not installed (tests that start it will fail)" >&2
elif ! cmp -s "$srv/package-lock.json" "$srv/node_modules/.installed-lock" 2>/dev/null; then
  (cd "$srv" && npm ci --no-audit --no-fund --loglevel=error && cp package-lock.json node_modules/.installed-lock)
fi
