#!/usr/bin/env bash
# Runs the local stand-in servers (stubs/server/server.js) alone, for a manual run: https on
# 127.0.0.1:443 for every host of stubs/hosts, until Ctrl-C. Reach them with the hosts of
# stubs/hosts and the certificate target/net/server.crt, e.g.
#   curl --cacert target/net/server.crt --resolve api.healthapp.example:443:127.0.0.1 \
#     "https://api.healthapp.example/api/v2/setup?os_name=android&country_code=ES"
# usage: bash build/net/serve.sh     (STUBS_HOST / STUBS_PORT change the address)
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
bash "$base/build/net/setup.sh" "$base" "$base/target/net"
STUBS_PFX="$base/target/net/server.p12" STUBS_IGNORE_STDIN=1 exec node "$base/stubs/server/server.js"
